package com.velmera.seller.ui.adapter;

import android.content.Context;

import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.ui.activity.CustomerListAT;

import java.util.List;

/**
 * The customers of one group; rows are ticked instead of opened while the group screen is
 * choosing customers to remove.
 */
public class CustomerListAdapter extends CustomerManageAdapter {

    public CustomerListAdapter(Context context, List<CustomerListBean> list) {
        super(context, list);
    }

    @Override
    protected boolean checkable() {
        return CustomerListAT.REMOVE_STATUS == 1;
    }
}
