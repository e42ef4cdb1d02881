/*
 * Shows the details behind one order statistic. A sticky StatisticsShowDetailEvent carries a bean
 * and a type label. The system order ids in the bean are sent to the presenter, and
 * getBuyerOrderSucceed fills the list and a header that holds totals and a two-slice pie chart.
 * initView must finish building the adapter and the header before it registers with EventBus,
 * because the sticky event can arrive during registration. The type label decides how the header
 * counts: buyers are counted by distinct user id, and paid orders are counted row by row.
 */
package com.velmera.seller.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerCountBean;
import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.velmera.seller.app.model.body.StatisticsBody;
import com.velmera.seller.app.model.event.StatisticsShowDetailEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StatisticsDetailOrderContract;
import com.velmera.seller.presenter.presenterImpl.StatisticsDetailOrderImpl;
import com.velmera.seller.ui.adapter.StatisticsDetailOrderAdapter;
import com.velmera.seller.utils.ToastUitl;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:订单统计 详情列表
 */
public class StatisticsDetailOrderAT extends BaseActivity<StatisticsDetailOrderImpl> implements StatisticsDetailOrderContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    StatisticsBody body = new StatisticsBody();
    StatisticsDetailOrderAdapter adapter;
    CustomerCountBean bean;
    int page = 1;
    /**
     * Read from shared preferences in initView and passed to the presenter with each buyer-order
     * request.
     */
    String token;
    TextView tv_count_name, tvNum, tvOldNum, tvNumNew;
    /**
     * Label taken from the event. It is used as the page title and the header label, and it picks
     * the counting branch in getBuyerOrderSucceed.
     */
    String type;
    PieChart pc;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initView, so the activity stops receiving
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_statistics_detail_order);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The third argument is the value returned when no token has been stored under the key.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        adapter = new StatisticsDetailOrderAdapter(this);
        // The header is inflated once with no parent. findID keeps references to its views so that
        // later results write into the same instance that onCreateView returns.
        View view = getLayoutInflater().inflate(R.layout.header_statistics_detail_order, null);
        findID(view);
        // onCreateView always returns the one prebuilt header. onBindView does nothing because the
        // header text and chart are set directly when data arrives.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registration comes last because a sticky event already posted is delivered at once. The
        // adapter, the header views and the token must already exist when eventBusReceive runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public StatisticsDetailOrderImpl getPresenter() {
        // Supplies a new presenter to the base activity. eventBusReceive later calls getBuyerOrder
        // on it through mPresenter.
        return new StatisticsDetailOrderImpl();
    }

    private void findID(View view) {
        tv_count_name = (TextView) view.findViewById(R.id.tv_count_name);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvNumNew = (TextView) view.findViewById(R.id.tv_num_new);
        tvOldNum = (TextView) view.findViewById(R.id.tv_old_num);
        pc = (PieChart) view.findViewById(R.id.pc);
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this activity opened still
     * reaches it. MAIN delivery lets the handler touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StatisticsShowDetailEvent event) {
        bean = event.getBean();
        type = event.getType();
        tvTitle.setText(type);
        // If the bean has no order id list, no request is made: the title changes, but the list
        // and header stay empty.
        if (event.getBean().getOrderIdVOS() != null) {
            List<Integer> orders = new ArrayList<>();
            // Copies one system order id per entry, in order and with duplicates kept. For
            // example, three entries give a list of three ids.
            for (int i = 0; i < bean.getOrderIdVOS().size(); i++) {
                orders.add(bean.getOrderIdVOS().get(i).getSystemOrderId());
            }
            StatisticsBody body = new StatisticsBody();
            body.setSystemOrderIdList(orders);
            // The body holding only the id list is serialized with fastjson and sent as an
            // application/json request body.
            RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
            mPresenter.getBuyerOrder(token, body1);
        }
    }

    /**
     * Gives every chart the same look: a white hole at 60% of the radius with a translucent ring
     * out to 64%, a start angle of 90 degrees, manual rotation, values as percentages, and no
     * description or legend.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        // 半透明圈
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f);  //半径
        pieChart.setTransparentCircleRadius(64f); // 半透明圈
        pieChart.setDrawCenterText(false);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setDescription("");  //饼状图描述(右下角)
        //设置数据
        pieChart.setData(pieData);

        // The 1000 ms animation on both axes runs after setData, so it draws the new slices.
        pieChart.animateXY(1000, 1000);
        Legend mLegend = pieChart.getLegend(); // 设置比例图
        mLegend.setEnabled(false);
    }

    /**
     * count must equal the two entries built below, since each slice needs one empty label. num1
     * becomes the blue slice and num2 the red one.
     */
    private PieData getPieData(int count, float num1, float num2) {
        ArrayList<String> xValues = new ArrayList<>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < count; i++) {
            xValues.add("");
        }
        float quarterly1 = (float) num1;
        float quarterly2 = (float) num2;

        List<Entry> yValues = new ArrayList<>();  //yVals用来表示封装每个饼块的实际数据
        // 饼图数据
        yValues.add(new Entry(quarterly1, 0));
        yValues.add(new Entry(quarterly2, 1));

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");

        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        // Colors are applied in entry order: blue for the first slice and red for the second.
        ArrayList<Integer> colors = new ArrayList<>();
        // 饼图颜色

        colors.add(Color.rgb(52, 110, 243));
        colors.add(Color.rgb(233, 45, 18));
        pieDataSet.setColors(colors);

        // 选中态多出的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        // Converts 5 dp to pixels, with densityDpi / 160 as the scale. At 480 dpi this is 5 × 3.0
        // = 15 px of outward shift for a selected slice.
        pieDataSet.setSelectionShift(px);

        PieData pieData = new PieData(xValues, pieDataSet);
        // With percent values enabled, slices of 3 and 1 are shown as 75 % and 25 %.
        pieData.setValueFormatter(new PercentFormatter());
        return pieData;
    }

    @Override
    public void getBuyerOrderSucceed(BaseResponse<StatisticsDetailOrderBean> response) {
        if (response.isSuccess()) {
            // addAll appends, so a second successful response adds its rows after the existing
            // ones instead of replacing them.
            adapter.addAll(response.getData());
            tv_count_name.setText(type);
            // The list is filled for every type. Only the two labels below update the header
            // counts and the chart; "访问人数" and any other label leave them unchanged.
            switch (type) {
                case "访问人数":
                    break;
                case "购买人数":
                    // Counts distinct buyers on each side. indexOf compares the boxed ids with
                    // equals, so equal ids match. For rows (u1 old), (u1 old), (u2 new), the old
                    // list is [u1] and the new list is [u2]. A user who appears as both old and
                    // new is counted in both lists.
                    List<Integer> oldCustomer = new ArrayList<>();
                    List<Integer> newCustomer = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).isIsOldCustomer() && oldCustomer.indexOf(response.getData().get(i).getBuyerUserId()) == -1) {
                            oldCustomer.add(response.getData().get(i).getBuyerUserId());

                        }
                        if (!response.getData().get(i).isIsOldCustomer() && newCustomer.indexOf(response.getData().get(i).getBuyerUserId()) == -1) {
                            newCustomer.add(response.getData().get(i).getBuyerUserId());

                        }
                    }
                    // The old-customer count goes first and is drawn blue; the new-customer count
                    // goes second and is drawn red.
                    showChart(pc, getPieData(2, oldCustomer.size(), newCustomer.size()));
                    // The two sizes are added as ints before the string is appended, so 2 and 3
                    // show "5", not "23".
                    tvNum.setText(oldCustomer.size() + newCustomer.size() + "");
                    tvOldNum.setText(oldCustomer.size() + "");
                    tvNumNew.setText(newCustomer.size() + "");

                    break;
                case "支付订单":
                    // Paid orders are counted per row with no de-duplication. Only the list sizes
                    // are used; for example, 4 rows with 1 old customer show 1, 3 and a total of
                    // 4.
                    List<String> oldCustomerOrder = new ArrayList<>();
                    List<String> newCustomerOrder = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // The two conditions are complementary, so every row lands in exactly one
                        // list and the total equals the row count.
                        if (response.getData().get(i).isIsOldCustomer()) {
                            oldCustomerOrder.add(response.getData().get(i).getOrderNumber());
                        }
                        if (!response.getData().get(i).isIsOldCustomer()) {
                            newCustomerOrder.add(response.getData().get(i).getOrderNumber());
                        }
                    }
                    showChart(pc, getPieData(2, oldCustomerOrder.size(),newCustomerOrder.size()));
                    tvNum.setText(oldCustomerOrder.size()+newCustomerOrder.size()+ "");
                    tvOldNum.setText(oldCustomerOrder.size()  + "");
                    tvNumNew.setText(newCustomerOrder.size()  + "");
                    break;
            }
        } else {
            // On failure the server message is shown as a toast, and the list and header keep
            // their previous state.
            ToastUitl.showShort(response.getMessage());
        }
    }
}
