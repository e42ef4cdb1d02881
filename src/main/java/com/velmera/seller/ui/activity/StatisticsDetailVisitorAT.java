/*
 * Shows visitor details taken from a sticky StatisticsShowDetailVisitorEvent, with no network
 * call. The title is fixed, and the header shows the bean's total, new and returning visitor
 * counts beside a two-slice pie chart. The visitor address rows fill the list below. initView
 * prepares the adapter and header before it registers with EventBus, because the sticky event may
 * be handled during registration. onDestroy unregisters.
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

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.app.model.event.StatisticsShowDetailVisitorEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.adapter.StatisticsDetailVisitorAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:访问详情
 */
public class StatisticsDetailVisitorAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Header views found by findID in the separately inflated header layout; tvCount maps to the
     * tv_num view.
     */
    TextView tvCount, tv_num_new, tv_old_num;
    StatisticsDetailVisitorAdapter adapter;
    StatisticsDetailVisitorBean bean;
    PieChart pc;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_statistics_detail_visitor);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("访问人数");
        adapter = new StatisticsDetailVisitorAdapter(this);
        // The header is inflated once and returned unchanged by onCreateView, so eventBusReceive
        // can write counts into it directly.
        View view = getLayoutInflater().inflate(R.layout.header_statistics_detail_visitor, null);
        findID(view);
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
        // Registered last because a pending sticky event is delivered at once and needs the header
        // and adapter in place.
        EventBus.getDefault().register(this);
    }

    private void findID(View view) {
        pc = (PieChart) view.findViewById(R.id.pc);
        tvCount = (TextView) view.findViewById(R.id.tv_num);

        tv_num_new = (TextView) view.findViewById(R.id.tv_num_new);
        tv_old_num = (TextView) view.findViewById(R.id.tv_old_num);
    }

    /**
     * The sticky subscription still receives an event posted before this screen opened; MAIN
     * delivery keeps view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StatisticsShowDetailVisitorEvent event) {
        bean = event.getBean();
        // The total comes from the bean's own count rather than from adding the new and old
        // counts, so it can differ from their sum.
        tvCount.setText(bean.getAllCount() + "");
        tv_num_new.setText(bean.getNewCustomerCount() + "");
        tv_old_num.setText(bean.getOldCustomerCount() + "");
        // Returning visitors form the first, blue slice and new visitors the second, red one. For
        // example, 6 and 2 are shown as 75 % and 25 %.
        showChart(pc, getPieData(2, (float) bean.getOldCustomerCount(), (float) bean.getNewCustomerCount()));
        // addAll appends the visitor rows after the header.
        adapter.addAll(bean.getVisitorAddressVOS());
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
     * Applies the shared chart look: a white hole at 60% with a 64% translucent ring, a 90-degree
     * start angle, percent values, no description or legend, and a 1000 ms animation.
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

        pieChart.animateXY(1000, 1000);
        Legend mLegend = pieChart.getLegend(); // 设置比例图
        mLegend.setEnabled(false);
    }

    /**
     * Returns data with two entries and two empty labels; the first value is drawn blue and the
     * second red.
     */
    private PieData getPieData(int count, float num1, float num2) {
        ArrayList<String> xValues = new ArrayList<>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < count; i++) {
            xValues.add("");
        }
        float quarterly1 = num1;

        float quarterly2 = num2;

        List<Entry> yValues = new ArrayList<>();  //yVals用来表示封装每个饼块的实际数据
        // 饼图数据
        yValues.add(new Entry(quarterly1, 0));
        yValues.add(new Entry(quarterly2, 1));

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");

        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        ArrayList<Integer> colors = new ArrayList<>();
        // 饼图颜色
        colors.add(Color.rgb(52, 110, 243));
        colors.add(Color.rgb(233, 45, 18));
        pieDataSet.setColors(colors);

        // 选中态多出的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        // The shift is 5 dp converted to pixels through densityDpi / 160; for example, 240 dpi
        // gives 7.5 px.
        pieDataSet.setSelectionShift(px);

        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        return pieData;
    }
}
