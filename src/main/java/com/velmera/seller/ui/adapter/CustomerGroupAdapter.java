/*
 * Lists customer groups, each row showing the group's tag name and its buyer count in parentheses,
 * e.g. "(12)". The static CustomerGroupListAT.EDIT_STATUS, shared with that activity, sets the
 * row's mode. In edit mode (1), groups whose modify flag is 1 show delete and edit icons that call
 * the OnClickDoListener. In normal mode (0), tapping a row posts a sticky CustomerListShowEvent
 * with the group and starts CustomerListAT. After the mode changes, rows must be rebound for the
 * icons to follow.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.app.model.event.CustomerListShowEvent;
import com.velmera.seller.ui.activity.CustomerGroupListAT;
import com.velmera.seller.ui.activity.CustomerListAT;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

public class CustomerGroupAdapter extends RecyclerArrayAdapter<CustomerGroupListBean> {
    /**
     * Set through setOnClickDoListener; the delete and edit handlers call it without a check, so
     * it must be set before those icons can be tapped.
     */
    OnClickDoListener onClickDoListener;

    public CustomerGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerGroupViewHolder(parent);
    }

    public void setOnClickDoListener(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    public class CustomerGroupViewHolder extends BaseViewHolder<CustomerGroupListBean> {
        LinearLayout ll_group = $(R.id.ll_group);
        TextView tv_group_name = $(R.id.tv_group_name);
        TextView tv_group_num = $(R.id.tv_group_num);
        ImageView iv_delete = $(R.id.iv_delete);
        ImageView iv_edit = $(R.id.iv_edit);
        ImageView iv_right = $(R.id.iv_right);

        public CustomerGroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_customer_group);
        }

        @Override
        public void setData(final CustomerGroupListBean data) {
            super.setData(data);
            // Resets to the arrow-only layout first, so a recycled row from an editable group does
            // not keep its icons.
            iv_right.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            // Both conditions are required: a group whose modify flag is not 1 keeps the arrow
            // even in edit mode.
            if (data.getModify() == 1 && CustomerGroupListAT.EDIT_STATUS == 1) {
                iv_right.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.VISIBLE);
            }
            tv_group_name.setText(data.getTagName());
            tv_group_num.setText("(" + data.getBuyerUserCount() + ")");
            ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // EDIT_STATUS is checked at tap time, so a row tapped after switching to edit
                    // mode does not navigate even if it was not rebound.
                    if (CustomerGroupListAT.EDIT_STATUS == 0) {
                        // Posted sticky before the activity starts, so CustomerListAT can still
                        // receive the group when it registers after this post.
                        EventBus.getDefault().postSticky(new CustomerListShowEvent(data));
                        getContext().startActivity(new Intent(getContext(), CustomerListAT.class));
                    }
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickDoListener.onDelete(data);
                }
            });
            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickDoListener.onEdit(data);
                }
            });
        }
    }

    /**
     * Edit-mode callbacks; each receives the group bound to the tapped row.
     */
    public interface OnClickDoListener {
        void onDelete(CustomerGroupListBean item);

        void onEdit(CustomerGroupListBean item);
    }
}
