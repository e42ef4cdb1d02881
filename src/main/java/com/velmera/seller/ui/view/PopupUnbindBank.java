/*
 * Confirmation popup built on TextPopup with 取消 and 确定 buttons. Only the right button adds
 * behaviour: it forwards to the listener registered through setOnListPopupItemClickListener.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;

/**
 * Asks before the bank account is unbound. 确定 reports onItemClick; either button closes it.
 */
public class PopupUnbindBank extends TextPopup {
    private OnListPopupItemClickListener listener;

    public PopupUnbindBank(Activity context) {
        super(context, "解除绑定", "确定要解除绑定该收款账户吗？", "取消", "确定");
        setOncheckPopupListener(new OnClickPopupListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                // With no listener set, the tap reports nothing.
                if (listener != null) listener.onItemClick();
            }
        });
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnListPopupItemClickListener {
        void onItemClick();
    }
}
