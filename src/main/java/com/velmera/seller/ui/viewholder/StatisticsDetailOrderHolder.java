/*
 * Binds one StatisticsDetailOrderBean to a row of the order statistics list, filling four text
 * views in order with the address, buyer user name, order number and order amount.
 */
package com.velmera.seller.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class StatisticsDetailOrderHolder extends BaseViewHolder<StatisticsDetailOrderBean> {


    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;

    public StatisticsDetailOrderHolder(ViewGroup parent) {
        super(parent, R.layout.item_statistics_detail_order);

        // The views are looked up once here and reused each time the holder is rebound to another
        // item.
        tv1 = $(R.id.tv1);
        tv2 = $(R.id.tv2);
        tv3 = $(R.id.tv3);
        tv4 = $(R.id.tv4);
    }

    @Override
    public void setData(StatisticsDetailOrderBean data) {
        super.setData(data);
        tv1.setText(data.getAddress());
        tv2.setText(data.getBuyerUserName());
        tv3.setText(data.getOrderNumber());
        tv4.setText(data.getOrderAmount());

    }

}
