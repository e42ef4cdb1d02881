/*
 * Shows a seller's products in a list, each row with its image, product name and price in
 * item_seller_shop_intro. Binding only fills these three views, and no click handling is set up
 * here.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SellerHomeAdapter extends RecyclerArrayAdapter<ProductListBean.ProductListData> {
    public SellerHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerHomeHolder(parent);
    }

    public class SellerHomeHolder extends BaseViewHolder<ProductListBean.ProductListData> {

        ImageView img_shop = $(R.id.img_shop);

        TextView shop_name = $(R.id.shop_name);

        TextView price = $(R.id.price);

        public SellerHomeHolder(ViewGroup parent) {
            super(parent, R.layout.item_seller_shop_intro);
        }

        @Override
        public void setData(ProductListBean.ProductListData data) {
            super.setData(data);
            // No placeholder or error image is given, unlike ProductAdapter, so the view shows
            // nothing special while loading or on failure.
            Glide.with(getContext()).load(data.getOriginalImg()).into(img_shop);
            shop_name.setText(data.getProductName());
            // The price is formatted by PriceUtil.priceFormat and shown after "¥ ", with a space.
            price.setText("¥ " + PriceUtil.priceFormat(data.getPrice()));
        }
    }
}
