/*
 * Runs the same payment-password flow as PayPwdDialog, built on BasePopupWindow. bindEvent wires
 * the views, and when PayPsdInputView reports a finished entry, the popup encodes the password and
 * calls confirmPayment with the saved token. Results come back through the PayPwdConfirmView
 * callbacks, which notify OnClickPopupListener and dismiss the popup on success.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velmera.seller.R;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.presenter.PayPwdConfirm;
import com.velmera.seller.presenter.presenterImpl.PayPwdConfirmImpl;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.ToastUitl;
import com.velmera.seller.view.PayPwdConfirmView;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:        确认支付弹出框
 */
public class PayPwdPopup extends BasePopupWindow implements View.OnClickListener ,PayPwdConfirmView {
    private View popupView;
    LinearLayout click_to_dismiss;
    ImageView ivClose;
    PayPsdInputView ppiv;
    PayPwdConfirm payPwdConfirm;//支付密码确认
    String token;

    public PayPwdPopup(Activity context) {
        super(context);
        // bindEvent runs before payPwdConfirm and token are assigned. This works because the input
        // listener reads them only when an entry is finished.
        bindEvent();
        payPwdConfirm = new PayPwdConfirmImpl(this);//支付密码确认
        token = (String) SharedPreferencesUtils.getParam(context, "token", "token");
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null here and in initAnimaView supplies no show animation.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // No library dismiss view is supplied; closing goes through iv_close or a successful
        // confirm.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_pay_pwd, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    private void bindEvent() {
        if (popupView != null) {
            ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
            ppiv = (PayPsdInputView) popupView.findViewById(R.id.ppiv);
            click_to_dismiss = (LinearLayout) popupView.findViewById(R.id.click_to_dismiss);
            // click_to_dismiss is registered but matches no case in onClick, so taps on it do
            // nothing.
            click_to_dismiss.setOnClickListener(this);
            ivClose.setOnClickListener(this);
            ppiv.setComparePassword(new PayPsdInputView.onPasswordListener() {
                @Override
                public void onDifference(String oldPsd, String newPsd) {
                }

                @Override
                public void onEqual(String psd) {
                }

                @Override
                public void inputFinished(String inputPsd) {
                    payPwdConfirm.confirmPayment(token,
                            RSAUtils.pwdRsaBase64(inputPsd,getContext()));
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Requires oncheckPopupListener to be set first; cancel is reported before the
                // popup is dismissed.
                oncheckPopupListener.cancel();//取消
                dismiss();
                break;
        }
    }

    public interface OnClickPopupListener {
        void afterConfirm();
        void cancel();
    }

    //支付密码确认-成功回调
    @Override
    public void confirmPaymentSucceed(SingleBaseResponse bean) {
        // On failure the popup stays open and shows the server message.
        if (bean.isSuccess()){
            oncheckPopupListener.afterConfirm();
            dismiss();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    //支付密码确认-失败回调
    @Override
    public void requstFail(String fail) {
        ToastUitl.showShort(fail);
    }

    /**
     * Set through setOncheckPopupListener and read when the popup is closed or a confirm succeeds.
     */
    OnClickPopupListener oncheckPopupListener;

    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

}
