/*
 * Adapts refund-order entries of StatisticsDetailRefundBean to an EasyRecyclerView list.
 * RecyclerArrayAdapter stores the items, and OnCreateViewHolder builds a
 * StatisticsDetailRefundHolder for every view type, which receives each item from the base
 * adapter.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.velmera.seller.ui.viewholder.StatisticsDetailRefundHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StatisticsDetailRefundAdapter extends RecyclerArrayAdapter<StatisticsDetailRefundBean.RefundOrderListVOSBean> {
    public StatisticsDetailRefundAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatisticsDetailRefundHolder(parent);
    }
}
