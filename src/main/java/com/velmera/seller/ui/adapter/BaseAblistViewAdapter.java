/*
 * Keeps its items in a private list of its own, so setData and addAll copy the caller's elements
 * instead of holding the caller's list, and each of these calls refreshes the views once.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over its own list of items; subclasses build the views.
 */
public abstract class BaseAblistViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> data = new ArrayList<>();

    public BaseAblistViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live list; changes made through it show only after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data.clear();
        addAll(data);
    }

    public void addAll(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
