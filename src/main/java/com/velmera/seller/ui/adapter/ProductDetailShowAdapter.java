/*
 * Shows a fetched product's description blocks for display. Each ProductDetailVOListBean is drawn
 * in item_product_detail either as a text paragraph or as an image, chosen by its type string.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductDetailShowAdapter extends RecyclerArrayAdapter<ProductBean.ProductDetailVOListBean> {
    public ProductDetailShowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductDetailHolder(parent);
    }

    public class ProductDetailHolder extends BaseViewHolder<ProductBean.ProductDetailVOListBean> {
        ImageView iv_content = $(R.id.iv_content);
        TextView tv_content = $(R.id.tv_content);
        LinearLayout ll_size= $(R.id.ll_size);

        public ProductDetailHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_detail);
        }

        @Override
        public void setData(ProductBean.ProductDetailVOListBean data) {
            super.setData(data);
            // Types other than "text" and "photo" are left untouched, so a recycled row keeps the
            // text or image visibility from its previous block.
            if (data.getType().equals("text")){
                tv_content.setVisibility(View.VISIBLE);
                iv_content.setVisibility(View.GONE);
                tv_content.setText(data.getData());
            }else if (data.getType().equals("photo")){
                tv_content.setVisibility(View.GONE);
                iv_content.setVisibility(View.VISIBLE);
                // Both branches load the URL with no size override. Unlike ProductDetailAdapter,
                // the stored photo width and height do not size the image here.
                if (data.getPhotoWidth() == null){
                    Glide.with(getContext()).load(data.getData()).into(iv_content);
                }else {
                    Glide.with(getContext()).load(data.getData()).into(iv_content);
                }
            }
        }
    }
}
