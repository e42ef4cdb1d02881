/*
 * Feeds a RecyclerView list of AddProductBody.ProductDetailsDTOListBean items. It only creates a
 * ProductAddHolder for each row, so binding and any click handling live in that holder.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.ui.viewholder.ProductAddHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductAddAdapter  extends RecyclerArrayAdapter<AddProductBody.ProductDetailsDTOListBean> {
    public ProductAddAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductAddHolder(parent);
    }
}
