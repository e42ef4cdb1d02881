/*
 * Builds a dialog that collects a payment password and confirms it with the server. Builder reads
 * the saved token and creates the PayPwdConfirm presenter up front. create inflates the layout,
 * blocks outside-touch cancelling, opens the keyboard shortly after the dialog shows, and wires
 * PayPsdInputView so that finishing input triggers confirmPayment. The presenter reports back to
 * confirmPaymentSucceed or requstFail, and the host learns of success or cancel through
 * OnClickPopupListener.
 */
package com.velmera.seller.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

/**
 * Description:        确认支付弹出框
 */
public class PayPwdDialog extends Dialog{
    public PayPwdDialog(@NonNull Context context) {
        super(context);
    }



    /**
     * Serves as both click listener and PayPwdConfirmView, so presenter results arrive at this
     * builder.
     */
    public static class Builder implements View.OnClickListener, PayPwdConfirmView{
        private Context context;
        OnClickPopupListener oncheckPopupListener;
        LinearLayout click_to_dismiss;
        ImageView ivClose;
        PayPsdInputView ppiv;
        PayPwdDialog dialog;
        PayPwdConfirm payPwdConfirm;//支付密码确认
        String token;

        public Builder(Context context) {
            this.context = context;
            payPwdConfirm = new PayPwdConfirmImpl(this);//支付密码确认
            // Falls back to the string "token" when no token is saved.
            token = (String) SharedPreferencesUtils.getParam(context, "token", "token");
        }

        public PayPwdDialog create() {
            LayoutInflater inflater = (LayoutInflater) context .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            dialog = new PayPwdDialog(context);
            final View layout = inflater.inflate(R.layout.popup_pay_pwd, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(-1 , -2));
            // A tap outside does not cancel the dialog; the close icon and a successful confirm
            // are the paths here that call dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Posting 100 ms after onShow runs the toggle once the dialog is up; if the
                    // keyboard is hidden, toggleSoftInput shows it for the password field.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 100);
                }
            });

            findId(layout);
            initData();
            return dialog;
        }

        private void findId(View layout) {
            if (layout != null) {
                ivClose = (ImageView) layout.findViewById(R.id.iv_close);
                ppiv = (PayPsdInputView) layout.findViewById(R.id.ppiv);
                click_to_dismiss = (LinearLayout) layout.findViewById(R.id.click_to_dismiss);
                // click_to_dismiss gets a listener but matches no case in onClick, so tapping it
                // does nothing.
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
                        // Each finished entry goes through RSAUtils.pwdRsaBase64 before it is
                        // sent, so the presenter receives the encoded value along with the token.
                        payPwdConfirm.confirmPayment(token,
                                RSAUtils.pwdRsaBase64(inputPsd,context));
                    }
                });
            }
        }

        private void initData() {
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    // The listener must be set before the close icon is tapped; cancel is reported
                    // first, then the dialog is dismissed.
                    oncheckPopupListener.cancel();//取消
                    dialog.dismiss();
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
            // On failure the dialog stays open and shows the server message.
            if (bean.isSuccess()){
                oncheckPopupListener.afterConfirm();
                dialog.dismiss();
            } else {
                ToastUitl.showShort(bean.getMessage());
            }
        }

        //支付密码确认-失败回调
        @Override
        public void requstFail(String fail) {
            // Request failures only show a toast and leave the dialog open.
            ToastUitl.showShort(fail);
        }


        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }

    }
}
