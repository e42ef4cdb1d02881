/*
 * Shows a single product image: newInstance stores the URL in the argument Bundle under "imgUrl",
 * and initView reads it back and loads it into the bound ImageView with Glide.
 */
package com.velmera.seller.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.base.BaseFragment;

/**
 * 商品图文列表
 */
public class ProductImgFM extends BaseFragment {

    @BindView(R.id.img)
    ImageView img;

    String imgUrl = "";

    public static ProductImgFM newInstance(String imgUrl) {
        Bundle args = new Bundle();
        ProductImgFM fragment = new ProductImgFM();
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_product_img;
    }

    @Override
    public void initView() {
        // The Bundle comes from newInstance, and this key must match the one written there.
        imgUrl = getArguments().getString("imgUrl");
        // The SOURCE strategy keeps the downloaded original on disk, and centerCrop fills the view
        // by cropping any overflow.
        Glide.with(this).load(imgUrl).crossFade().centerCrop().diskCacheStrategy(
                DiskCacheStrategy.SOURCE).into(img);
    }

    @Override
    protected void initData() {

    }
}
