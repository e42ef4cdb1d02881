/*
 * setDatas builds one TextView per comment and stacks the rows vertically. The sender and the
 * optional target name are coloured in a fixed blue-grey, and the comment text follows in plain
 * text. Each call clears the old rows first, so a new list replaces the content. A row click reads
 * the listener at click time, so setOnItemClickListener may be called before or after setDatas.
 */
package com.velmera.seller.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.app.model.bean.CircleBean;

import java.util.List;

/**
 * The comments under a circle post, one row per comment ("name: text" or "name 回复 target: text"),
 * so getChildAt(i) is the row of comment i. A tap on a row reports its index.
 */
public class CommentListView extends LinearLayout {
    private static final int NAME_COLOR = Color.rgb(87, 107, 149);
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CircleBean.ListData.CommentVOList> datas) {
        // Without this, repeated calls would append rows and break the link between a child's
        // index and its comment.
        removeAllViews();
        // 2 dp of vertical padding per row; for example, density 3.0 gives 6 px.
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            CircleBean.ListData.CommentVOList item = datas.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendName(text, item.getFromName());
            // A null or empty target name means a direct comment, giving "name: text". Otherwise
            // the row reads "name 回复 target: text".
            if (item.getTargetName() != null && item.getTargetName().length() > 0) {
                text.append(" 回复 ");
                appendName(text, item.getTargetName());
            }
            text.append(": ").append(item.getContent() == null ? "" : item.getContent());
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(0, pad, 0, pad);
            // The loop index is copied into a final local so the anonymous listener reports this
            // row's position.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            addView(row);
        }
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        // A null name appends nothing, so the span covers zero characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended right after
        // the name, such as ": ".
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
