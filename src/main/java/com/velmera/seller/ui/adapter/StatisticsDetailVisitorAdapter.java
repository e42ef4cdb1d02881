/*
 * Adapts visitor-address entries of StatisticsDetailVisitorBean to an EasyRecyclerView list.
 * RecyclerArrayAdapter stores the items, and OnCreateViewHolder builds a
 * StatisticsDetailVisitorHolder for every view type, which receives each item from the base
 * adapter.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.ui.viewholder.StatisticsDetailVisitorHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StatisticsDetailVisitorAdapter extends RecyclerArrayAdapter<StatisticsDetailVisitorBean.VisitorAddressVOSBean> {
    public StatisticsDetailVisitorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatisticsDetailVisitorHolder(parent);
    }
}
