/*
 * setList fills this ViewGroup with one ImageView per URL, up to nine, each loaded by Glide with
 * centre crop. onMeasure and onLayout both work out the cell size and column count from the
 * current child count, so they agree with each other. Children are measured as squares of that
 * size and placed left to right, then top to bottom, with a 4 dp gap. Every image's tap goes to
 * this view's onClick, which maps the view back to its index.
 */
package com.velmera.seller.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine images in a grid of square cells: one image takes two thirds of the width, four
 * images make a 2×2 grid, any other count rows of three. A tap reports the image's index.
 */
public class MultiImageView extends ViewGroup implements View.OnClickListener {
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // URLs after the ninth are ignored.
        for (int i = 0; i < urls.size() && i < 9; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.LTGRAY);
            // Glide 3 keeps its request in the view tag, so the index comes from indexOfChild.
            iv.setOnClickListener(this);
            addView(iv);
            Glide.with(getContext()).load(urls.get(i)).into(iv);
        }
    }

    private int columns() {
        int n = getChildCount();
        // 1 child gives 1 column and 4 children give 2 columns. Every other count, such as 2, 3 or
        // 5 to 9, gives 3 columns.
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // For example, with width 900 and gap 12, one image gets 600 and any other count gets (900
        // - 24) / 3 = 292. Four images also use one-third cells, so their 2×2 grid does not fill
        // the width.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an UNSPECIFIED width, the screen width is used instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int cell = cellSize(width);
        // Ceiling division; for example, 5 images in 3 columns give 2 rows.
        int rows = (n + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The height counts rows of cells plus gaps only between rows; for example, 2 rows of 292
        // with a gap of 12 give 596. An empty list measures 0 tall.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // The column comes from i % columns and the row from i / columns; for example, i = 4
            // with 3 columns sits in column 1, row 1.
            int x = i % columns() * (cell + gap);
            int y = i / columns() * (cell + gap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, indexOfChild(v));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
