/*
 * Shows a message popup with left and right buttons and forwards taps on them to an
 * OnClickPopupListener. The constructor binds the views from popupView, which onCreatePopupView
 * sets, and writes msg into the content text. No animation and no library dismiss view are
 * supplied. A tap on click_to_dismiss is the only thing that closes the popup here; the buttons
 * leave closing to the listener.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:        显示消息弹出框
 */
public class MsgPopup extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    String msg;
    LinearLayout clickToDismiss;
    LinearLayout llEdit;
    OnClickPopupListener oncheckPopupListener;
    TextView tvContent;
    TextView tvTitle;
    TextView tvLeft;
    TextView tvRight;


    public MsgPopup(Activity context, String msg) {
        super(context);
        this.msg = msg;
        // Must run before setText because it is what assigns tvContent.
        bindEvent();
        tvContent.setText(msg);
    }

    private void bindEvent() {
        if (popupView != null) {
            tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
            tvContent = (TextView) popupView.findViewById(R.id.tv_content);
            tvLeft = (TextView) popupView.findViewById(R.id.tv_left);
            tvRight = (TextView) popupView.findViewById(R.id.tv_right);
            llEdit = (LinearLayout) popupView.findViewById(R.id.ll_edit);
            clickToDismiss = (LinearLayout) popupView.findViewById(R.id.click_to_dismiss);
            clickToDismiss.setOnClickListener(this);
            // llEdit gets a listener but matches no case in onClick, so taps on it do nothing.
            llEdit.setOnClickListener(this);
            tvLeft.setOnClickListener(this);
            tvRight.setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null here and in initAnimaView supplies no show animation.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // No dismiss view is given to the base popup; closing is handled in onClick instead.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_msg, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_to_dismiss:
                dismiss();
                break;
            case R.id.tv_left:
                // The popup stays open after either button. The listener must already be set and
                // decides whether to dismiss.
                oncheckPopupListener.OnLeftClick();
                break;
            case R.id.tv_right:
                oncheckPopupListener.OnRightClick();
                break;
        }
    }



    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }


    public interface OnClickPopupListener {
        void OnLeftClick();
        void OnRightClick();
    }
}
