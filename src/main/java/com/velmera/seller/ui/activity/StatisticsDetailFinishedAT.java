/*
 * Shows completed-sales statistics taken from a sticky StatisticsShowSalesEvent: the total,
 * new-customer and old-customer sales amounts and order counts, plus a two-slice pie chart
 * comparing old-customer with new-customer sales. initView registers on the EventBus, and because
 * the subscription is sticky, an event posted before this screen opened is delivered as soon as it
 * registers. eventBusReceive fills the text views, then builds the chart data with getPieData and
 * applies it with showChart.
 */
package com.velmera.seller.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StatisticsSalesBean;
import com.velmera.seller.app.model.event.StatisticsShowSalesEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.utils.PriceUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsDetailFinishedAT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.pc)
    PieChart pc;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_money_new)
    TextView tvMoneyNew;
    @BindView(R.id.tv_money_old)
    TextView tvMoneyOld;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_new)
    TextView tvOrderNew;
    @BindView(R.id.tv_order_old)
    TextView tvOrderOld;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_statistics_detail_finished);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText("成交金额");

        // Registering can deliver a pending sticky event at once, and that call writes straight
        // into the bound views.
        EventBus.getDefault().register(this);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    StatisticsSalesBean salesBean;
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StatisticsShowSalesEvent event) {

        salesBean = event.getBean();

        // Amounts are converted to double and formatted by PriceUtil.priceFormat before display.
        tvMoneyCount.setText(PriceUtil.priceFormat(salesBean.getSales().doubleValue()));

        tvMoneyNew.setText(PriceUtil.priceFormat(salesBean.getNewCustomerSales().doubleValue()));
        tvMoneyOld.setText(PriceUtil.priceFormat(salesBean.getOldCustomerSales().doubleValue()));


        // Appending "" turns each count into a String, so TextView shows the number instead of
        // treating an int as a string resource id.
        tvOrderCount.setText(salesBean.getOrderCount() + "");
        tvOrderNew.setText(salesBean.getNewCustomerOrderCount() + "");
        tvOrderOld.setText(salesBean.getOldCustomerOrderCount() + "");



        // Old-customer sales go to entry 0, which gets the first color (blue), and new-customer
        // sales go to entry 1 (red). The count of 2 matches these two entries.
        showChart(pc, getPieData(2, salesBean.getOldCustomerSales().floatValue(), salesBean.getNewCustomerSales().floatValue()));


    }

    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f);  //半径
        pieChart.setTransparentCircleRadius(64f); // 半透明圈
        pieChart.setDrawCenterText(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度

        pieChart.setHoleColor(Color.WHITE);

        // 可以手动旋转
        pieChart.setRotationEnabled(true);
        // Slices show shares rather than raw amounts; for example, old 300 and new 100 give 75%
        // and 25%.
        pieChart.setUsePercentValues(true);  //显示成百分比

        //设置描述内容
        pieChart.setDescription("");

        // 设置pieChart图表的数据
        pieChart.setData(pieData);
        // 设置动画
        pieChart.animateXY(1000, 1000);

        // 得到图示
        Legend mLegend = pieChart.getLegend();
        // 不显示图例
        mLegend.setEnabled(false);
    }

    /**
     * 设置饼状图行数据
     */
    private PieData getPieData(int count, float range1, float range2) {
        ArrayList<String> xValues = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            // The labels are blank, so no text is drawn beside the slices.
            xValues.add("");
        }

        List<Entry> yValues = new ArrayList<Entry>();

        //每个数据的值
        float quarterly1 = range1;
        float quarterly2 = range2;
        yValues.add(new Entry(quarterly1, 0));
        yValues.add(new Entry(quarterly2, 1));

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //字体颜色
        pieDataSet.setValueTextColor(Color.WHITE);
        //间隙
        pieDataSet.setSliceSpace(0);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(52, 110, 243));
        colors.add(Color.rgb(233, 45, 18));

        pieDataSet.setColors(colors);
        //突显出来的数据点
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        // Pairs the blank x labels with the data set, matching each entry's x index to a label.
        PieData pieData = new PieData(xValues, pieDataSet);

        //设置百分比
        pieData.setValueFormatter(new PercentFormatter());
        return pieData;
    }
}
