package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * "Login expired" notice with a single 确定 button that closes it.
 */
public class PopupToken extends TextPopup {

    public PopupToken(Activity context) {
        super(context, "提示", "登录已过期，请重新登录", "", "确定");
        tvLeft.setVisibility(View.GONE);
        setOncheckPopupListener(new OnClickPopupListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
            }
        });
    }
}
