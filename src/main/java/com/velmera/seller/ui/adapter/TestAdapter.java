/*
 * Binds one order row per item in a quick adapter: a horizontal child list of the order's
 * products, the buyer name, item count and paid amount, then the status label and action controls.
 * Each bind first hides all eight status-dependent views and then shows only those the order
 * status code calls for, so a recycled row never keeps controls from the order it showed before.
 * The contact-buyer area is registered as a child click, so taps reach whatever item-child
 * listener the host sets on this adapter.
 */
package com.velmera.seller.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.utils.PriceUtil;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<OrderBean.ListData, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only ever refers to the child adapter of the most recently
     * bound row.
     */
    OrderAllChildAdapter adapter;
    public TestAdapter(@Nullable List<OrderBean.ListData> data) {
        super(R.layout.item_order_all, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderBean.ListData list) {

        // A fresh child adapter and layout manager are built on each bind from the order's product
        // list, so the inner list always matches this row's order.
        adapter = new OrderAllChildAdapter(mContext,list.getProductVOList());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) viewHolder.getView(R.id.recyclerView)).setLayoutManager(manager);
        ((RecyclerView) viewHolder.getView(R.id.recyclerView)).setAdapter(adapter);

        // Assumes every order carries a buyer object; a null one throws here while binding.
        viewHolder.setText(R.id.buyer_name, list.getBuyerUserVO().getBuyerName());
        viewHolder.setText(R.id.shop_count, "共"+list.getProductCount()+ "件商品");
        // The paid amount is formatted by PriceUtil.priceFormat and prefixed with a yuan sign.
        viewHolder.setText(R.id.allMony, "¥"+PriceUtil.priceFormat(list.getActualPaymentAmount()));

        // Reset step: rows are reused, so without hiding all of these first a row could keep
        // buttons shown for an earlier order with a different status.
        viewHolder.getView(R.id.tv_status).setVisibility(View.GONE);
        viewHolder.getView(R.id.iv_finish).setVisibility(View.GONE);
        viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);
        viewHolder.getView(R.id.more).setVisibility(View.GONE);
        viewHolder.getView(R.id.reminding_paymen).setVisibility(View.GONE);
        viewHolder.getView(R.id.go_to_delivery).setVisibility(View.GONE);
        viewHolder.getView(R.id.order_detail).setVisibility(View.GONE);
        viewHolder.getView(R.id.confirm_shoukuan).setVisibility(View.GONE);

        // Registered on every row whatever the status, so the contact area stays clickable in all
        // states.
        viewHolder.addOnClickListener(R.id.ll_contact_buyer);


        // A status code outside the listed cases leaves every status-dependent view hidden,
        // including the status label, but the rest of the row still shows.
        switch (list.getOrderStatus()) {
            case "01":
                viewHolder.setText(R.id.tv_status, "待付款");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.reminding_paymen).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.more).setVisibility(View.VISIBLE);

                break;
            // Codes "02" and "03" produce the same label and show the same control.
            case "02":
                viewHolder.setText(R.id.tv_status, "待发货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.go_to_delivery).setVisibility(View.VISIBLE);
                break;

            case "03":
                viewHolder.setText(R.id.tv_status, "待发货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.go_to_delivery).setVisibility(View.VISIBLE);

                break;

            case "04":
                viewHolder.setText(R.id.tv_status, "待收货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // Delivery method "01" or "02" keeps the select_trans control hidden; any other
                // value shows it. getDeliveryMethod() must not be null here.
                if (list.getDeliveryMethod().equals("01")|list.getDeliveryMethod().equals("02")
                        ) {
                    viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);

                }else {
                    viewHolder.getView(R.id.select_trans).setVisibility(View.VISIBLE);
                }
                break;


            case "05":
                viewHolder.setText(R.id.tv_status, "已完成");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);

                break;

            case "06":
                viewHolder.setText(R.id.tv_status, "已取消");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);

                break;

            case "07":
                viewHolder.setText(R.id.tv_status, "已收货待支付");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);

                break;

            case "08":
                viewHolder.setText(R.id.tv_status, "待商家确认");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // select_trans is already hidden by the reset step, so this line changes nothing
                // for this row.
                viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);
                viewHolder.getView(R.id.confirm_shoukuan).setVisibility(View.VISIBLE);

                break;

            case "09":
                viewHolder.setText(R.id.tv_status, "售后");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                break;

        }


    }
}
