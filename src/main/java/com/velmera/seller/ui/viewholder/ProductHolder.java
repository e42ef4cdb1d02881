/*
 * Binds one product list row: name, delivery city, category, formatted price and image, plus a
 * selection checkbox and on-sale or off-sale action panels. Which of these appear depends on the
 * static ProductFM.status read at bind time and on the product's getOnSale() value, so a mode
 * change shows only after rows are rebound.
 */
package com.velmera.seller.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.ui.fragment.ProductFM;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ProductHolder extends BaseViewHolder<ProductListBean.ProductListData> {
    CheckBox cb ;
    ImageView imageView ;
    TextView tvName ;
    TextView tvCityCan ;
    TextView tvArea ;
    TextView tvClassify ;
    TextView tvPrice ;
    LinearLayout llDelete,llEdit,ll_top,llDown,llShare,ll_do_up,llDownDelete,llDownEdit,llDownUp,llDownDo;
    public ProductHolder(ViewGroup parent) {
        super(parent, R.layout.item_product);

        cb = $(R.id.cb);
        imageView = $(R.id.imageView);
        tvName = $(R.id.tv_name);
        tvCityCan = $(R.id.tv_city_can);
        tvArea = $(R.id.tv_area);
        tvClassify = $(R.id.tv_classify);
        tvPrice = $(R.id.tv_price);
        llDelete = $(R.id.ll_delete);
        llEdit = $(R.id.ll_edit);
        ll_top = $(R.id.ll_top);
        llDown = $(R.id.ll_down);
        llShare = $(R.id.ll_share);
        ll_do_up = $(R.id.ll_do_up);
        llDownDelete = $(R.id.ll_down_delete);
        llDownEdit = $(R.id.ll_down_edit);
        llDownUp = $(R.id.ll_down_up);
        llDownDo = $(R.id.ll_down_do);
    }



    @Override
    public void setData(ProductListBean.ProductListData data) {
        super.setData(data);
        // Both action panels start hidden on each bind so at most one is shown, chosen below; a
        // reused holder would otherwise keep the panel of its previous product.
        ll_do_up.setVisibility(View.GONE);
        llDownDo.setVisibility(View.GONE);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Status 0: no checkbox, and getOnSale() of "1" shows ll_do_up while "0" shows llDownDo;
        // any other value shows neither. Status 1: checkbox visible and unchecked, panels stay
        // hidden. Other statuses leave the checkbox as last bound.
        if (ProductFM.status == 0){
            cb.setVisibility(View.GONE);
            if (data.getOnSale().equals("1")){
                ll_do_up.setVisibility(View.VISIBLE);
            }else if (data.getOnSale().equals("0")){
                llDownDo.setVisibility(View.VISIBLE);
            }
        }else if (ProductFM.status == 1){
            cb.setChecked(false);
            cb.setVisibility(View.VISIBLE);
            if (data.getOnSale().equals("1")){
                ll_do_up.setVisibility(View.GONE);
            }else if (data.getOnSale().equals("0")){
                llDownDo.setVisibility(View.GONE);
            }
        }

        tvName.setText(data.getProductName() );
        tvCityCan.setText(data.getCity()+"可送货");
        tvClassify.setText(data.getCategoryName());
        // Price gets the yuan sign in front of PriceUtil.priceFormat's result; the area line joins
        // province and city with no separator.
        tvPrice.setText("¥"+ PriceUtil.priceFormat(data.getPrice()));
        tvArea.setText(data.getProvince()+data.getCity());

        // The logo shows while loading and on failure; DiskCacheStrategy.SOURCE caches the
        // downloaded original rather than the resized result.
        Glide.with(this.getContext())
                .load(data.getOriginalImg())
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }


}
