/*
 * Binds each order in the seller's order list to one row: a horizontal nested list of the order's
 * products, the buyer name, the product count and the paid amount. It then picks a status label
 * and action views from the order status code. Every bind first hides all status-dependent views
 * and then shows only the ones the current code needs, so recycled rows carry nothing over.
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

public class OrderAllAdapter extends BaseQuickAdapter<OrderBean.ListData, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it only ever refers to the child adapter of the most recently
     * bound row.
     */
    OrderAllChildAdapter adapter;

    public OrderAllAdapter(@Nullable List<OrderBean.ListData> data) {
        super(R.layout.item_order_all, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, OrderBean.ListData list) {
        // A fresh child adapter and layout manager are built on each bind, so the nested list
        // matches this order's products even when the row view is recycled.
        adapter=new OrderAllChildAdapter(mContext,list.getProductVOList());
        RecyclerView.LayoutManager layoutManager =new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        viewHolder.<RecyclerView>getView(R.id.recyclerView).setLayoutManager(layoutManager);
        viewHolder.<RecyclerView>getView(R.id.recyclerView).setAdapter(adapter);
        viewHolder.setText(R.id.buyer_name,list.getBuyerUserVO().getBuyerName());
        viewHolder.setText(R.id.shop_count,"共"+list.getProductCount()+"件商品");
        viewHolder.setText(R.id.allMony,"¥ "+PriceUtil.priceFormat(list.getActualPaymentAmount()));
        // Rows are recycled, so without hiding all eight views here, a button shown for one status
        // would stay visible after the row is rebound to an order with another status.
        viewHolder.getView(R.id.tv_status).setVisibility(View.GONE);
        viewHolder.getView(R.id.iv_finish).setVisibility(View.GONE);
        viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);
        viewHolder.getView(R.id.more).setVisibility(View.GONE);
        viewHolder.getView(R.id.reminding_paymen).setVisibility(View.GONE);
        viewHolder.getView(R.id.go_to_delivery).setVisibility(View.GONE);
        viewHolder.getView(R.id.order_detail).setVisibility(View.GONE);
        viewHolder.getView(R.id.confirm_shoukuan).setVisibility(View.GONE);
        // Registers the area with the base adapter's item-child click callback, so the host
        // handles what happens on tap.
        viewHolder.addOnClickListener(R.id.ll_contact_buyer);
        // Each known code sets a label and at most two action views. Any other code matches no
        // case and leaves everything hidden. The status must be non-null, because switching on a
        // null String throws.
        switch (list.getOrderStatus()) {
            case "01":
                //待付款
                viewHolder.setText(R.id.tv_status, "待付款");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.reminding_paymen).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.more).setVisibility(View.VISIBLE);
                break;
            // Codes "02" and "03" render identically: the same label plus the delivery button.
            case "02":
                //待发货
                viewHolder.setText(R.id.tv_status, "待发货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.go_to_delivery).setVisibility(View.VISIBLE);
                break;
            case "03":
                //待发货
                viewHolder.setText(R.id.tv_status, "待发货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.go_to_delivery).setVisibility(View.VISIBLE);
                break;
            case "04":
                //待收货
                viewHolder.setText(R.id.tv_status, "待收货");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // Delivery methods "01" and "02" keep the transport selector hidden, and any other
                // value shows it. Both equals calls run because | does not short-circuit, so the
                // method must return non-null.
                if (list.getDeliveryMethod().equals("01")|(list.getDeliveryMethod().equals("02"))){
                    viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);
                }else {
                    viewHolder.getView(R.id.select_trans).setVisibility(View.VISIBLE);
                }
                break;
            case "05":
                //已完成
                viewHolder.setText(R.id.tv_status, "已完成");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);
                break;
            case "06":
                //已取消
                viewHolder.setText(R.id.tv_status, "已取消");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);
                break;
            case "07":
                //已收货待支付
                viewHolder.setText(R.id.tv_status, "已收货待支付");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.order_detail).setVisibility(View.VISIBLE);
                break;
            case "08":
                //待商家确认
                viewHolder.setText(R.id.tv_status, "待商家确认");
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);

                viewHolder.getView(R.id.select_trans).setVisibility(View.GONE);
                // Besides the label, only the confirm_shoukuan button is shown for this status.
                viewHolder.getView(R.id.confirm_shoukuan).setVisibility(View.VISIBLE);
                break;
            case "09":
                //售后
                viewHolder.setText(R.id.tv_status, "售后");
                // After-sale orders show only the label, with no action button.
                viewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                break;
        }
    }
}
