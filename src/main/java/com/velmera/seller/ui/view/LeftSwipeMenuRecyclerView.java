package com.velmera.seller.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose rows slide left to show a delete button. Each row must be a horizontal
 * layout whose last child is the delete button, placed past the row's right edge (the content
 * before it is match_parent wide). A horizontal drag scrolls the row by up to the button's
 * width; on release it snaps open past half of it, else shut. One row is open at a time.
 */
public class LeftSwipeMenuRecyclerView extends RecyclerView {
    private final int touchSlop;
    private OnItemActionListener listener;
    private View row;
    private View openRow;
    private float downX, downY, lastX;
    private boolean dragging;

    public LeftSwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public LeftSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static View menu(View row) {
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1);
    }

    private void close() {
        if (openRow != null) openRow.scrollTo(0, 0);
        openRow = null;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (child == openRow) openRow = null;
        child.scrollTo(0, 0);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openRow != null) {
                    close();
                } else if (listener != null) {
                    listener.OnItemClick(getChildAdapterPosition(v));
                }
            }
        });
        menu(child).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View item = (View) v.getParent();
                close();
                if (listener != null) listener.OnItemDelete(getChildAdapterPosition(item));
            }
        });
    }

    /** Starts a row drag once the finger has moved further sideways than down. */
    private boolean startsDrag(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            row = findChildViewUnder(downX, downY);
            dragging = false;
            if (openRow != null && openRow != row) close();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && row != null) {
            float dx = Math.abs(e.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(e.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return startsDrag(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!startsDrag(e)) return super.onTouchEvent(e);
        int width = menu(row).getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) (row.getScrollX() + lastX - e.getX());
                row.scrollTo(Math.max(0, Math.min(width, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean open = row.getScrollX() > width / 2;
                row.scrollTo(open ? width : 0, 0);
                openRow = open ? row : null;
                break;
        }
        return true;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void OnItemClick(int position);

        void OnItemDelete(int position);
    }
}
