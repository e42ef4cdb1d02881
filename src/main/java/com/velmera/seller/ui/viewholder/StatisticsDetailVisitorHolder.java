/*
 * Binds one visitor address entry to a two-column row of the visitor statistics list, with the
 * address in the first text view and the name in the second.
 */
package com.velmera.seller.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class StatisticsDetailVisitorHolder extends BaseViewHolder<StatisticsDetailVisitorBean.VisitorAddressVOSBean> {


    TextView tv1;
    TextView tv2;

    public StatisticsDetailVisitorHolder(ViewGroup parent) {
        super(parent, R.layout.item_statistics_detail_visitor);

        // Both views are found once in the constructor and reused on every rebind.
        tv1 = $(R.id.tv1);
        tv2 = $(R.id.tv2);

    }

    @Override
    public void setData(StatisticsDetailVisitorBean.VisitorAddressVOSBean data) {
        super.setData(data);
        tv1.setText(data.getAddress());
        tv2.setText(data.getName());

    }

}
