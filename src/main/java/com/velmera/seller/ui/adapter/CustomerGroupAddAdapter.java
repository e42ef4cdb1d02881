/*
 * Binds each customer (CustomerListBean) to an item_customer_group_add row. The row shows the
 * name, the order count, the transaction amount formatted by PriceUtil.priceFormat behind a
 * currency sign, and the avatar loaded with Glide.
 */
package com.velmera.seller.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.utils.PriceUtil;

import java.util.List;

public class CustomerGroupAddAdapter extends BaseQuickAdapter<CustomerListBean, BaseViewHolder> {

    public CustomerGroupAddAdapter(@Nullable List<CustomerListBean> data) {
        super(R.layout.item_customer_group_add, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final CustomerListBean list) {

        viewHolder.setText(R.id.name, list.getName());
        // The count is concatenated with "" so setText receives text and does not treat the int as
        // a string resource id.
        viewHolder.setText(R.id.tv_count, list.getOrderCount() + "");
        viewHolder.setText(R.id.tv_money, "\u00A5 " + PriceUtil.priceFormat(list.getTransactionAmount()));
        Glide.with(mContext).load(list.getFace()).into(((ImageView) viewHolder.getView(R.id.iv)));
    }
}
