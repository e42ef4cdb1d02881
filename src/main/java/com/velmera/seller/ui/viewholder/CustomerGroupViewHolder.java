/*
 * Row holder for a customer group list: the constructor inflates item_customer_group and caches
 * its views, and setData fills the group name and member count and picks which trailing icons
 * show. The icon choice reads the static CustomerGroupListAT.EDIT_STATUS when the row is bound, so
 * rows show a mode change only after they are rebound.
 */
package com.velmera.seller.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.ui.activity.CustomerGroupListAT;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CustomerGroupViewHolder extends BaseViewHolder<CustomerGroupListBean> {
    LinearLayout ll_group;
    TextView tv_group_name,tv_group_num;
    ImageView iv_delete,iv_edit,iv_right;

    public CustomerGroupViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_customer_group);
        ll_group = $(R.id.ll_group);
        tv_group_name = $(R.id.tv_group_name);
        tv_group_num = $(R.id.tv_group_num);
        iv_delete = $(R.id.iv_delete);
        iv_edit = $(R.id.iv_edit);
        iv_right = $(R.id.iv_right);
    }

    @Override
    public void setData(CustomerGroupListBean data) {
        super.setData(data);
        // Resets to the arrow-only layout on every bind because the holder is reused across rows;
        // without it a row shown earlier in edit form would keep its icons.
        iv_right.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.GONE);
        iv_edit.setVisibility(View.GONE);
        // Both conditions must hold: delete and edit appear only for a group whose getModify() is
        // 1 while the screen's edit status is 1.
        if (data.getModify() == 1 && CustomerGroupListAT.EDIT_STATUS == 1) {
            iv_right.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
        }
        tv_group_name.setText(data.getTagName());
        // Count is wrapped in parentheses, e.g. 12 buyers gives "(12)".
        tv_group_num.setText("("+data.getBuyerUserCount()+")");
        ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
