// Stand-in for BaseRecyclerViewAdapterHelper 2.9's OnItemClickListener
// (com.chad.library.adapter.base.listener): reports taps on a row that miss its child-click views.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
