/*
 * Binds one refund order entry to a row that reuses the order statistics layout, so refunds appear
 * in the same four columns as orders.
 */
package com.velmera.seller.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class StatisticsDetailRefundHolder extends BaseViewHolder<StatisticsDetailRefundBean.RefundOrderListVOSBean> {


    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;

    public StatisticsDetailRefundHolder(ViewGroup parent) {
        super(parent, R.layout.item_statistics_detail_order);

        tv1 = $(R.id.tv1);
        tv2 = $(R.id.tv2);
        tv3 = $(R.id.tv3);
        tv4 = $(R.id.tv4);
    }

    @Override
    public void setData(StatisticsDetailRefundBean.RefundOrderListVOSBean data) {
        super.setData(data);
        // Province and city are joined with no separator, and appending an empty string turns the
        // system order id into text for setText.
        tv1.setText(data.getProvinceName() + data.getCityName());
        tv2.setText(data.getBuyerUserName());
        tv3.setText(data.getSystemOrderId()+"");
        tv4.setText(data.getOrderAmount());

    }

}
