/*
 * Confirmation popup built on TextPopup with 取消 and 删除 buttons. The right button's callback
 * forwards to the listener set by setOnListPopupItemClickListener, and the left callback adds
 * nothing.
 */
package com.velmera.seller.ui.popupwindow;

import android.app.Activity;

import com.velmera.seller.ui.view.TextPopup;

/**
 * Asks before an order is deleted. 删除 reports onItemClick; either button closes it.
 */
public class PopupDelTips extends TextPopup {
    private OnPopupClickListener listener;

    public PopupDelTips(Activity context) {
        super(context, "提示", "确定要删除该订单吗？删除后无法恢复。", "取消", "删除");
        setOncheckPopupListener(new OnClickPopupListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                // The listener may be unset, in which case the tap reports nothing.
                if (listener != null) listener.onItemClick();
            }
        });
    }

    public void setOnListPopupItemClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupClickListener {
        void onItemClick();
    }
}
