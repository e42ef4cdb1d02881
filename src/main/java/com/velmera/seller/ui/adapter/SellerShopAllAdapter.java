/*
 * Binds mall product entries into item_seller_shop_hot rows using BaseQuickAdapter, whose convert
 * runs once per visible item. Each row gets a price, name, image and a "province-city" label,
 * trimming one trailing character from either name when it contains 省 or 市.
 */
package com.velmera.seller.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.utils.PriceUtil;

import java.util.List;

public class SellerShopAllAdapter extends BaseQuickAdapter<SellerShopHomeBean, BaseViewHolder> {

    public SellerShopAllAdapter(@Nullable List<SellerShopHomeBean> data) {
        super(R.layout.item_seller_shop_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SellerShopHomeBean list) {
        // A name that contains 省 anywhere loses its last character, whatever that character is.
        // Example: a three-character province ending in 省 keeps its first two. An empty name
        // contains neither character, so substring is not reached.
        boolean contains_provice = list.getProvince().contains("省");
        boolean contains_city = list.getCity().contains("市");
        String provice_str, city_str;
        if (contains_provice) {
            provice_str = list.getProvince().substring(0, list.getProvince().length() - 1);
        } else {
            provice_str = list.getProvince();
        }

        if (contains_city) {
            city_str = list.getCity().substring(0, list.getCity().length() - 1);
        } else {
            city_str = list.getCity();
        }

        // getPrice returns a boxed number, which is converted with doubleValue before formatting
        // and shown after "¥ ".
        viewHolder.setText(R.id.price, "¥ " + PriceUtil.priceFormat(list.getPrice().doubleValue()));
        viewHolder.setText(R.id.shop_name, list.getProductName());
        viewHolder.setText(R.id.address, provice_str + "-" + city_str);
        Glide.with(mContext)
                .load(list.getOriginalImg())
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) viewHolder.getView(R.id.img_shop));
    }
}
