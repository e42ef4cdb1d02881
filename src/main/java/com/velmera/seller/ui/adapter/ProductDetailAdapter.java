/*
 * Renders a product description as a list of blocks. Each ProductDetailBean is drawn in
 * item_product_detail either as text or as an image, chosen by its type string.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductDetailAdapter extends RecyclerArrayAdapter<ProductDetailBean> {
    public ProductDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductDetailHolder(parent);
    }

    public class ProductDetailHolder extends BaseViewHolder<ProductDetailBean> {
        ImageView iv_content = $(R.id.iv_content);
        TextView tv_content = $(R.id.tv_content);
        LinearLayout ll_size= $(R.id.ll_size);

        public ProductDetailHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_detail);
        }

        @Override
        public void setData(ProductDetailBean data) {
            super.setData(data);
            // Only "text" and "photo" are handled. Any other type changes neither view's
            // visibility, so a recycled row keeps whatever its previous block showed.
            if (data.getType().equals("text")){
                tv_content.setVisibility(View.VISIBLE);
                iv_content.setVisibility(View.GONE);
                tv_content.setText(data.getData());
            }else if (data.getType().equals("photo")){
                tv_content.setVisibility(View.GONE);
                iv_content.setVisibility(View.VISIBLE);
                // With no width, Glide loads the image at its default size. Otherwise both width
                // and height strings go through Integer.parseInt into override, so each must be a
                // decimal integer; for example "300" and "200" request a 300x200 load, while a
                // null or "300px" throws NumberFormatException.
                if (data.getPhotoWidth() == null){
                    Glide.with(getContext()).load(data.getData()).into(iv_content);
                }else {
                    Glide.with(getContext()).load(data.getData()).override(Integer.parseInt(data.getPhotoWidth()),Integer.parseInt(data.getPhotoHeight())).into(iv_content);
                    Log.d("加载图片：",data.getPhotoHeight());

                }
            }
        }
    }
}
