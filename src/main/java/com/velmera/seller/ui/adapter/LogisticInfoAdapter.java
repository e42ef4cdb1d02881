/*
 * Shows logistics tracking entries as a vertical timeline, each row picking one of three markers
 * by its adapter position. The first entry gets the top marker and highlighted text. The last gets
 * the bottom marker, muted text and a hidden connector. Every other entry gets the centre marker.
 * With four entries, positions 0, 1, 2, 3 get top, centre, centre, bottom.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.LogisticInfoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LogisticInfoAdapter extends RecyclerArrayAdapter<LogisticInfoBean.LogisticsContextVOListBean> {

    public LogisticInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticInfoHolder(parent);
    }

    public class LogisticInfoHolder extends BaseViewHolder<LogisticInfoBean.LogisticsContextVOListBean> {

        LinearLayout ll_top = $(R.id.ll_top);
        RelativeLayout ll_center = $(R.id.ll_center);
        RelativeLayout ll_bottom = $(R.id.ll_bottom);
        TextView tv_content = $(R.id.tv_content);
        TextView tv_time = $(R.id.tv_time);
        View view = $(R.id.view);

        public LogisticInfoHolder(ViewGroup parent) {
            super(parent, R.layout.item_logistic_info);
        }

        @Override
        public void setData(LogisticInfoBean.LogisticsContextVOListBean data) {
            super.setData(data);
            // All three markers are hidden and the connector shown before choosing, since a
            // recycled holder may carry the previous row's marker.
            ll_top.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_center.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            tv_content.setText(data.getContext());
            tv_time.setText(data.getTime());
            // The first test wins, so a one-entry list shows the top marker and never the bottom
            // one.
            if (getAdapterPosition() == 0) {
                ll_top.setVisibility(View.VISIBLE);
                tv_content.setTextColor(getContext().getResources().getColor(R.color.mainColor));
                tv_time.setTextColor(getContext().getResources().getColor(R.color.mainColor));
            } else if (getAdapterPosition() == LogisticInfoAdapter.this.getCount() - 1) {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_content.setTextColor(getContext().getResources().getColor(R.color.no_select_text));
                tv_time.setTextColor(getContext().getResources().getColor(R.color.no_select_text));
                // INVISIBLE keeps the connector's space but hides it, so the timeline line ends at
                // the last entry.
                view.setVisibility(View.INVISIBLE);
            } else {
                ll_center.setVisibility(View.VISIBLE);
                tv_content.setTextColor(getContext().getResources().getColor(R.color.no_select_text));
                tv_time.setTextColor(getContext().getResources().getColor(R.color.no_select_text));
            }
        }
    }
}
