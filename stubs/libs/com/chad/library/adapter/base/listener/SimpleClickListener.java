// Stand-in for BaseRecyclerViewAdapterHelper 2.9's touch-based click listeners
// (com.chad.library.adapter.base.listener): watches taps on a RecyclerView showing a BaseQuickAdapter
// and reports them as item clicks or, on a view registered with addOnClickListener, child clicks,
// with data positions (the header block is not counted).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Reports single taps only; a long press on a row or on a registered child view reaches no
 * callback here, unlike the library's listener, which also has item and child long-click
 * callbacks.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tap(rv, e);
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private void tap(RecyclerView rv, MotionEvent e) {
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        if (item == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(item);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (!(holder instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) return;
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child == null || !child.isShown()) continue;
            Rect r = new Rect();
            child.getDrawingRect(r);
            rv.offsetDescendantRectToMyCoords(child, r);
            if (r.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onItemClick(adapter, item, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
