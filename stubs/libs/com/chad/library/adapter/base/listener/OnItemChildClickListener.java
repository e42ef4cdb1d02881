// Stand-in for BaseRecyclerViewAdapterHelper 2.9's OnItemChildClickListener
// (com.chad.library.adapter.base.listener): reports taps on the views a row registered with
// addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
