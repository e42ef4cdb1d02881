/*
 * Draws each customer from the list it was given, or from one later passed to updateListView,
 * without copying it. The letter headers rely on getPositionForSection, which expects the list to
 * be sorted by sortLetters so that each letter's rows sit together. Checked state lives on each
 * CustomerListBean, so it stays with the item through row recycling. Subclasses only decide,
 * through checkable, whether rows tick.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.ui.activity.CustomerDetailAT;
import com.velmera.seller.utils.PriceUtil;

import java.util.List;

/**
 * Customers sorted by initial letter, each letter's first row headed by that letter. A tap opens
 * the customer's details, or, while rows are checkable, ticks the row.
 */
public class CustomerManageAdapter extends BaseAdapter {
    private final Context context;
    private List<CustomerListBean> list;

    public CustomerManageAdapter(Context context, List<CustomerListBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Whether rows show a check box that a tap toggles. */
    protected boolean checkable() {
        return false;
    }

    public void updateListView(List<CustomerListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The first row whose letter is section, or -1 when there is none. */
    public int getPositionForSection(int section) {
        // Linear scan comparing the first char of each row's sortLetters with section as a code
        // point; for letters A, A, B, section 'B' returns 2. Every sortLetters must be non-empty.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false);
        }
        final CustomerListBean bean = list.get(position);
        TextView catalog = view.findViewById(R.id.tv_tag);
        // The header shows only on the first row of each letter: with A, A, B, row 1 finds 0 and
        // hides it, and row 2 finds 2 and shows "B".
        catalog.setVisibility(getPositionForSection(bean.getSortLetters().charAt(0)) == position ? View.VISIBLE : View.GONE);
        catalog.setText(bean.getSortLetters());
        Glide.with(context).load(bean.getFace()).into((ImageView) view.findViewById(R.id.iv));
        ((TextView) view.findViewById(R.id.name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_count)).setText("订单数 " + bean.getOrderCount());
        ((TextView) view.findViewById(R.id.tv_money)).setText("\u00A5 " + PriceUtil.priceFormat(bean.getTransactionAmount()));
        CheckBox cb = view.findViewById(R.id.cb);
        cb.setVisibility(checkable() ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row may still hold another customer's box state.
        cb.setChecked(bean.isChecked());
        // The listener is replaced on each bind so it captures this row's bean, and checkable is
        // asked at tap time, so the current mode decides between ticking and opening details.
        view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkable()) {
                    bean.setChecked(!bean.isChecked());
                    notifyDataSetChanged();
                } else {
                    context.startActivity(new Intent(context, CustomerDetailAT.class).putExtra("buyerUserId", bean.getBuyerUserId()));
                }
            }
        });
        return view;
    }
}
