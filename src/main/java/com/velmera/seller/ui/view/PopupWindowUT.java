/*
 * Wraps a given layout in a focusable PopupWindow that is sized to its content and closes on
 * outside taps.
 */
package com.velmera.seller.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow工具类
 */

public class PopupWindowUT {
    private Context context;
    private View layout;
    private PopupWindow popupWindow;

    public PopupWindowUT(Context context, View layout) {
        this.context = context;
        this.layout = layout;
    }

    public PopupWindow getPopupWindow() {
        // Each call builds a new window and replaces the stored one.
        popupWindow = new PopupWindow(this.layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is set so that, with outside touch enabled, a tap outside dismisses the
        // window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(this.layout);
        popupWindow.update();
        return popupWindow;
    }
}
