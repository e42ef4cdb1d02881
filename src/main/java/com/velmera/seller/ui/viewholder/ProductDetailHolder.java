/*
 * Row holder for a product detail item: the constructor inflates item_product_detail and caches
 * its image, text and size container views, and setData hands the bean to the base holder without
 * setting any view content.
 */
package com.velmera.seller.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ProductDetailHolder extends BaseViewHolder<ProductDetailBean> {
    ImageView iv_content;
    TextView tv_content;
    LinearLayout ll_size;
    public ProductDetailHolder(ViewGroup parent) {
        super(parent, R.layout.item_product_detail);
        iv_content = $(R.id.iv_content);
        tv_content = $(R.id.tv_content);
        ll_size = $(R.id.ll_size);
    }

    @Override
    public void setData(ProductDetailBean data) {
        super.setData(data);
    }
}
