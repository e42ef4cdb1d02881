package com.velmera.seller.ui.adapter;

import android.content.Context;

import com.velmera.seller.app.model.bean.CustomerListBean;

import java.util.List;

/**
 * All customers, ticked to pick the members of a group.
 */
public class CustomerGroupAddSelectAdapter extends CustomerManageAdapter {

    public CustomerGroupAddSelectAdapter(Context context, List<CustomerListBean> list) {
        super(context, list);
    }

    @Override
    protected boolean checkable() {
        return true;
    }
}
