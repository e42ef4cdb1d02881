package com.velmera.seller.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.velmera.seller.app.model.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of circle posts; subclasses create and bind the rows.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<CircleBean.ListData> datas = new ArrayList<>();

    public void setDatas(List<CircleBean.ListData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
