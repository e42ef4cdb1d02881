/*
 * Adapts a list of product spec items to a grid of centred, single-line TextViews, one per item.
 * The item at checkItem gets white text on the main colour, and every other item gets dark grey
 * text on the line colour. setCheckItem stores the index and calls notifyDataSetChanged, so the
 * grid rebuilds its visible cells and the old highlight is cleared. The list is held by reference,
 * so later changes to it show up on the next redraw.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;

import java.util.List;

/**
 * The spec choices of a product as a grid of names; the checked one is highlighted.
 */
public class ProductSelectGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<AddProductBody.ProductItemDTOListBean> list;
    /**
     * -1 matches no position, so nothing is highlighted until setCheckItem is called.
     */
    private int checkItem = -1;

    public ProductSelectGridAdapter(Context context, List<AddProductBody.ProductItemDTOListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the gravity, single-line and padding set when it was created. Text
        // and colours are set on every call because the recycled view may still show another
        // item's highlight.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            // 8 dp in pixels; for example, density 2.0 gives 16 px on each side.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        boolean checked = position == checkItem;
        tv.setText(list.get(position).getProductItemName());
        tv.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(checked ? context.getResources().getColor(R.color.mainColor) : context.getResources().getColor(R.color.line));
        return tv;
    }
}
