/*
 * Lists a seller's products in a RecyclerView and turns taps on each row into product actions.
 * ProductHolder binds one ProductListData. It picks the visible button group from the static
 * ProductFM.status mode and the item's on-sale and recommended flags, loads the image with Glide,
 * and writes checkbox changes back into the item. Taps on the row body or image open
 * ProductDetailShowAT with the product id. Every other handled tap reads the item at the holder's
 * adapter position and passes its id, or a push entry built from it, to the OnClickDoListener
 * registered through setOnClickDoListener.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.ui.activity.ProductDetailShowAT;
import com.velmera.seller.ui.fragment.ProductFM;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductAdapter extends RecyclerArrayAdapter<ProductListBean.ProductListData> {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(parent);
    }

    /**
     * Receiver for every action button. It must be set before any action button is tapped, because
     * onClick calls it with no null check; row and image taps do not use it.
     */
    OnClickDoListener onClickDoListener;

    public void setOnClickDoListener(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    /**
     * Each callback receives the id of the tapped row's product, except pushProduct, which
     * receives one push entry built from that row.
     */
    public interface OnClickDoListener {
        //推荐
        void recommendProduct(Integer id);

        //取消推荐
        void batchRemoveRecommend(Integer id);

        //下架
        void batchUnderCarriage(Integer id);

        //编辑
        void onEdit(Integer id);

        //删除
        void onDelete(Integer id);

        //上架
        void onSale(Integer id);

        //推送商品
        void pushProduct(PushProductBody.AddPushProductDTOListBean addPushProductDTOList);
    }

    /**
     * The holder is its own View.OnClickListener, so a single onClick that switches on the view id
     * serves every registered view.
     */
    public class ProductHolder extends BaseViewHolder<ProductListBean.ProductListData> implements View.OnClickListener {

        /**
         * Each view below is looked up by id in item_product once per holder and reused for every
         * item the holder is later bound to.
         */
        CheckBox cb = $(R.id.cb);

        ImageView imageView = $(R.id.imageView);

        TextView tvName = $(R.id.tv_name);

        TextView tvCityCan = $(R.id.tv_city_can);

        TextView tvArea = $(R.id.tv_area);

        TextView tvClassify = $(R.id.tv_classify);

        TextView tvPrice = $(R.id.tv_price);

        LinearLayout llDelete = $(R.id.ll_delete);

        LinearLayout llEdit = $(R.id.ll_edit);

        LinearLayout ll_top = $(R.id.ll_top);

        LinearLayout llDown = $(R.id.ll_down);

        LinearLayout llShare = $(R.id.ll_share);

        /**
         * ll_do_up and llDownDo get no click listener; setData only shows or hides them to switch
         * between the on-sale and off-sale action sets.
         */
        LinearLayout ll_do_up = $(R.id.ll_do_up);

        LinearLayout llDownDelete = $(R.id.ll_down_delete);

        LinearLayout llDownEdit = $(R.id.ll_down_edit);

        LinearLayout llDownUp = $(R.id.ll_down_up);

        LinearLayout llDownDo = $(R.id.ll_down_do);

        LinearLayout ll_bottom = $(R.id.ll_bottom);

        LinearLayout ll_content = $(R.id.ll_content);

        public ProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_product);
            // Listeners are attached once, when the holder is created, and rebinding does not add
            // more. The checkbox is wired in setData instead, and ll_do_up and llDownDo are not
            // wired at all.
            ll_content.setOnClickListener(this);
            imageView.setOnClickListener(this);
            llDelete.setOnClickListener(this);
            llEdit.setOnClickListener(this);
            ll_top.setOnClickListener(this);
            llDown.setOnClickListener(this);
            llShare.setOnClickListener(this);
            llDownDelete.setOnClickListener(this);
            llDownEdit.setOnClickListener(this);
            llDownUp.setOnClickListener(this);
            ll_bottom.setOnClickListener(this);
        }

        @Override
        public void setData(ProductListBean.ProductListData data) {
            super.setData(data);
            // Both action groups are hidden first because a recycled holder may still show the
            // group from its previous item. The branches below reopen only the group that applies.
            ll_do_up.setVisibility(View.GONE);
            llDownDo.setVisibility(View.GONE);
            // This listener is attached before cb.setChecked further down, so restoring the box
            // also writes that value into the item at this holder's adapter position.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getAllData().get(getAdapterPosition()).setChecked(isChecked);
                }
            });
            // Mode 0 shows per-item actions and hides the checkbox, while mode 1 shows only the
            // checkbox for batch picking. A status matching neither branch leaves both groups
            // hidden and keeps the checkbox's visibility from the last binding.
            if (ProductFM.status == 0) {
                cb.setVisibility(View.GONE);
                // Example: onSale "1" with recommend "0" shows ll_do_up with ll_top (recommend)
                // visible and ll_bottom (cancel recommend) hidden, and recommend "1" swaps the
                // two. onSale "0" shows llDownDo instead, and any other value leaves both groups
                // hidden.
                if (data.getOnSale().equals("1")) { //上架状态
                    ll_do_up.setVisibility(View.VISIBLE);
                    //推荐
                    if (data.getRecommend().equals("1")) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_top.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                        ll_top.setVisibility(View.VISIBLE);
                    }
                    //下架状态
                } else if (data.getOnSale().equals("0")) {
                    llDownDo.setVisibility(View.VISIBLE);
                }
            } else if (ProductFM.status == 1) {
                cb.setVisibility(View.VISIBLE);
                ll_do_up.setVisibility(View.GONE);
                llDownDo.setVisibility(View.GONE);
            }
            // Restores the item's stored pick, so a recycled box does not keep the previous item's
            // tick.
            cb.setChecked(data.getChecked());
            //商品名称
            tvName.setText(data.getProductName());
            //可送货至
            tvCityCan.setText(data.getCity() + "可送货");
            //分类
            tvClassify.setText(data.getCategoryName());
            //价格
            tvPrice.setText("¥" + PriceUtil.priceFormat(data.getPrice()));
            //城市
            tvArea.setText(data.getProvince() + data.getCity());
            // The placeholder and the error image are the same logo, so a missing or failing URL
            // looks the same as one still loading. SOURCE caches the original download rather than
            // resized copies.
            Glide.with(getContext())
                    .load(data.getOriginalImg())
                    .placeholder(R.mipmap.icon_logo)
                    .error(R.mipmap.icon_logo)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }

        @Override
        public void onClick(View v) {
            // Each case re-reads the item through getAdapterPosition at tap time instead of
            // keeping the bound data, so the id matches the row's current position in the list.
            switch (v.getId()) {
                // The row body and the image both open the detail screen, passing the id under the
                // extra key "productId".
                case R.id.ll_content: //商品详情
                    getContext().startActivity(
                            new Intent(getContext(), ProductDetailShowAT.class)
                                    .putExtra("productId", getAllData().get(getAdapterPosition()).getId()));
                    break;
                case R.id.imageView: //商品详情
                    getContext().startActivity(
                            new Intent(getContext(), ProductDetailShowAT.class)
                                    .putExtra("productId", getAllData().get(getAdapterPosition()).getId()));
                    break;
                case R.id.ll_delete: //删除
                    onClickDoListener.onDelete(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_edit: //编辑
                    onClickDoListener.onEdit(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_top:
                    //推荐
                    onClickDoListener.recommendProduct(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_bottom:
                    //取消推荐
                    onClickDoListener.batchRemoveRecommend(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_down:
                    //下架
                    onClickDoListener.batchUnderCarriage(getAllData().get(getAdapterPosition()).getId());
                    break;
                // Builds one push entry from this row by copying the image URL, id and price, with
                // the serial number fixed to "0".
                case R.id.ll_share: //分享
                    ProductListBean.ProductListData bean = getAllData().get(getAdapterPosition());
                    PushProductBody.AddPushProductDTOListBean mainBean =new PushProductBody.AddPushProductDTOListBean();
                    mainBean.setPhotoUrl(bean.getOriginalImg());
                    mainBean.setSerialNumber("0");
                    mainBean.setProductId(bean.getId());
                    mainBean.setProductMoney(bean.getPrice());
                    onClickDoListener.pushProduct(mainBean);
                    break;
                // The off-sale group's edit, delete and list buttons reuse the onEdit and onDelete
                // callbacks, so the listener cannot tell which group was tapped.
                case R.id.ll_down_edit: //下架编辑
                    onClickDoListener.onEdit(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_down_delete: //下架删除
                    onClickDoListener.onDelete(getAllData().get(getAdapterPosition()).getId());
                    break;
                case R.id.ll_down_up: //上架
                    onClickDoListener.onSale(getAllData().get(getAdapterPosition()).getId());
                    break;
            }
        }
    }
}
