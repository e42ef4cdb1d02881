/*
 * Binds each SellerShopHomeBean to an item_seller_shop_intro row through BaseQuickAdapter. The
 * constructor fixes the layout and the initial list, and convert fills one row with the product
 * image, product name and formatted price.
 */
package com.velmera.seller.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.utils.PriceUtil;

import java.util.List;

public class SellerShopHomeIntroAdapter extends BaseQuickAdapter<SellerShopHomeBean,BaseViewHolder> {
    public SellerShopHomeIntroAdapter(@Nullable List<SellerShopHomeBean> data) {
        super(R.layout.item_seller_shop_intro,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerShopHomeBean item) {
        Glide.with(mContext).load(item.getOriginalImg()).into((ImageView) helper.getView(R.id.img_shop));
        helper.setText(R.id.shop_name,item.getProductName());
        // getPrice() must be non-null here. Its double value goes through PriceUtil.priceFormat
        // and gets a yuan sign and a space in front.
        helper.setText(R.id.price,"¥ "+PriceUtil.priceFormat(item.getPrice().doubleValue()));

    }
}
