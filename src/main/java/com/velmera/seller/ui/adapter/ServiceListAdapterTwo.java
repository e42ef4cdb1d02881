/*
 * Shows after-sale requests through EasyRecyclerView's RecyclerArrayAdapter, which keeps the data
 * and hands each item to a ServiceListHolder. Each row sums up the request by its first product
 * only: that product's photo, count and status, next to the buyer name and the request type. The
 * holder's setData binds the texts and attaches the details and chat click handlers for that item.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.ui.activity.ServiceDetailsAT;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ServiceListAdapterTwo extends RecyclerArrayAdapter<ServiceListBean.AfterSaleVO> {

    public ServiceListAdapterTwo(Context context) {
        super(context);
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new ServiceListHolder(parent);
    }

    public class ServiceListHolder extends BaseViewHolder<ServiceListBean.AfterSaleVO> {
        /**
         * These $ lookups run as field initialisers after the superclass constructor has inflated
         * item_service_list_two, so each field finds its view in that layout.
         */
        TextView shop_name = $(R.id.shop_name);
        TextView contact = $(R.id.contact);
        ImageView shopImg = $(R.id.shopImg);
        TextView child_count = $(R.id.child_count);
        TextView service_status = $(R.id.service_status);
        TextView look_details = $(R.id.look_details);
        TextView status = $(R.id.status);

        public ServiceListHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_list_two);
        }

        @Override
        public void setData(final ServiceListBean.AfterSaleVO data) {
            super.setData(data);
            shop_name.setText(data.getBuyerUserVO().getBuyerName());
            // getProductVOList() must hold at least one product. Its first entry supplies the
            // count shown as "× n" (a count of 2 reads "× 2"), plus the photo and the status.
            child_count.setText("× "+data.getProductVOList().get(0).getCount());
            // The first product's photo is centre-cropped, shows the logo while loading and on
            // error, and its source image is cached on disk.
            Glide.with(getContext()).load(data.getProductVOList().get(0).getProductItemPhoto())
                    .placeholder(R.mipmap.icon_logo)
                    .error(R.mipmap.icon_logo)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(shopImg);
            // The listeners capture the bound item itself, so a click acts on the data this holder
            // last bound.
            look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(getContext(), ServiceDetailsAT.class);
                    intent.putExtra("afterSaleId",data.getId());
                    getContext().startActivity(intent);
                }
            });
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the buyer's app key no chat can start. Instead, a long toast says
                    // the userId could not be fetched.
                    if (data.getBuyerUserVO().getBuyerAppkey() != null) {
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userId",  data.getBuyerUserVO().getBuyerAppkey());
                        intent.putExtras(bundle);
                        intent.putExtra("objectUserName", data.getBuyerUserVO().getBuyerName());
                        intent.putExtra("objectHeadImageUrl", data.getBuyerUserVO().getFace());
                        getContext().startActivity(intent);
                    } else {
                        ToastUitl.showLong("获取userId失败");
                    }
                }
            });
            // Type "1" is return, "2" is exchange, and anything else is refund. A null type would
            // throw here.
            if (data.getType().equals("1")){
                status.setText("退货");
            }else if (data.getType().equals("2")){
                status.setText("换货");
            }else {
                status.setText("退款");
            }
            // Status codes "0" to "9" map, in order, to withdrawn, applying, approved, rejected,
            // buyer returning goods, goods received, shipped, refunding, refund succeeded and
            // exchange succeeded. Any other value reads as closed on timeout. The status must be
            // non-null.
            if (data.getProductVOList().get(0).getStatus().equals("0")){
                service_status.setText("已撤销申请");
            }else if (data.getProductVOList().get(0).getStatus().equals("1")){
                service_status.setText("申请中");
            }else if (data.getProductVOList().get(0).getStatus().equals("2")){
                service_status.setText("同意申请");
            }else if (data.getProductVOList().get(0).getStatus().equals("3")){
                service_status.setText("申请拒绝");
            }else if (data.getProductVOList().get(0).getStatus().equals("4")){
                service_status.setText("买家退货");
            }else if (data.getProductVOList().get(0).getStatus().equals("5")){
                service_status.setText("收到货");
            }else if (data.getProductVOList().get(0).getStatus().equals("6")){
                service_status.setText("已发货");
            }else if (data.getProductVOList().get(0).getStatus().equals("7")){
                service_status.setText("退款中");
            }else if (data.getProductVOList().get(0).getStatus().equals("8")){
                service_status.setText("退款成功");
            }else if (data.getProductVOList().get(0).getStatus().equals("9")){
                service_status.setText("换货成功");
            } else {
                service_status.setText("超时关闭");
            }


        }
    }
}
