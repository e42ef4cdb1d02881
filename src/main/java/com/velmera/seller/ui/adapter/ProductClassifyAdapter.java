/*
 * Feeds a RecyclerView list of GoodsClassifyBean.ParentCategoryVOListBean categories. Its only job
 * is to create a ProductClassifyHolder for each row, which then does all binding for that
 * category.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.ui.viewholder.ProductClassifyHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductClassifyAdapter extends RecyclerArrayAdapter<GoodsClassifyBean.ParentCategoryVOListBean> {
    public ProductClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductClassifyHolder(parent);
    }
}
