/*
 * Binds each product of the given list into a cached holder; the list is held as passed, and a
 * null list shows no items.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderBean;

import java.util.List;

/**
 * The products of one order row, side by side: photo and name.
 */
public class OrderAllChildAdapter extends RecyclerView.Adapter<OrderAllChildAdapter.Holder> {
    private final Context context;
    private final List<OrderBean.ListData.ProductVO> list;

    public OrderAllChildAdapter(Context context, List<OrderBean.ListData.ProductVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_all_child, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderBean.ListData.ProductVO bean = list.get(position);
        // The logo shows while the photo loads and stays in its place if loading fails; centerCrop
        // fills the image view and trims the overflow.
        Glide.with(context).load(bean.getProductItemPhoto()).placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo).centerCrop().into(holder.iv);
        holder.name.setText(bean.getProductName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both views once per created row, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            name = itemView.findViewById(R.id.name);
        }
    }
}
