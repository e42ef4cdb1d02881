/*
 * Adapts StatisticsDetailOrderBean items to an EasyRecyclerView list. RecyclerArrayAdapter stores
 * the items, and for every view type OnCreateViewHolder builds a StatisticsDetailOrderHolder, to
 * which the base adapter hands each item for binding.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.velmera.seller.ui.viewholder.StatisticsDetailOrderHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StatisticsDetailOrderAdapter extends RecyclerArrayAdapter<StatisticsDetailOrderBean> {
    public StatisticsDetailOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatisticsDetailOrderHolder(parent);
    }
}
