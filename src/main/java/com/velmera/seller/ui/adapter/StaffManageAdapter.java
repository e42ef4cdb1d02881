/*
 * Shows staff members in a RecyclerView, one item_staff_manage row each, with name, gender icon,
 * role name and phone number. The holder also finds the delete, edit and content views, but
 * binding fills only the four displayed values.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StaffListBean;

import java.util.ArrayList;
import java.util.List;

public class StaffManageAdapter extends RecyclerView.Adapter<StaffManageAdapter.Holder> {
    private Context context;
    /**
     * The constructor replaces this empty default with its argument. A null argument would
     * therefore make getItemCount throw.
     */
    private List<StaffListBean> list = new ArrayList<>();

    public StaffManageAdapter(Context context, List<StaffListBean> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_staff_manage, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StaffListBean bean = list.get(position);
        holder.tv_name.setText(bean.getStaffName());
        // Gender "0" shows the women icon and any other value shows the man icon. getGender() must
        // be non-null.
        if (bean.getGender().equals("0")) {
            holder.iv_sex.setImageResource(R.mipmap.icon_women);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.icon_man);
        }
        holder.tv_role.setText(bean.getRoleName());
        holder.tv_phone.setText(bean.getCellphoneNumber());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter. Its
     * fields are public so onBindViewHolder can read them directly.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public ImageView iv_sex;
        public TextView tv_role;
        public TextView tv_phone;
        public TextView tv_delete;
        public LinearLayout ll_content;
        public ImageView iv_edit;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_role = (TextView) itemView.findViewById(R.id.tv_role);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
