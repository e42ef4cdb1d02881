/*
 * Second step of the payment-password flow: the user enters the password again, and tapping finish
 * compares it with the "pwd" extra from PayPwdSet1AT. A match is encrypted with
 * RSAUtils.pwdRsaBase64 and sent through PayPwdSetImpl together with the stored token. The answer
 * arrives in setPaymentPasswordStep2Succeed, which on success posts PayPwdUpdateEvent and closes
 * this screen. A mismatch only shows a toast and sends nothing.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.PayPwdUpdateEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PayPwdSetContract;
import com.velmera.seller.presenter.presenterImpl.PayPwdSetImpl;
import com.velmera.seller.ui.view.PayPsdInputView;
import com.velmera.seller.ui.view.TextPopup;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

public class PayPwdSet2AT extends BaseActivity<PayPwdSetImpl> implements PayPwdSetContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ppiv)
    PayPsdInputView ppiv;


    String token;

    /**
     * Password from the first screen, kept in plain form only for the equality check; only the
     * second entry is encrypted and sent.
     */
    String firstPwd;

    Boolean hasPaymentPassword;

    TextPopup textPopup;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_pwd_set2);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {


        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        firstPwd = getIntent().getStringExtra("pwd");
        // Same flag as in step one, used here for both the title and the success message.
        hasPaymentPassword = getIntent().getBooleanExtra("hasPaymentPassword", false);

        if (!hasPaymentPassword) {
            tvTitle.setText("设置支付密码");
        } else {
            tvTitle.setText("重置支付密码");
        }

    }

    @Override
    public PayPwdSetImpl getPresenter() {
        return new PayPwdSetImpl();
    }

    @OnClick({R.id.ll_left, R.id.tv_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                textPopup = new TextPopup(this, "提示", "是否放弃修改支付密码", "否", "是");
                textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {

                        finish();
                    }
                });
                textPopup.showPopupWindow();

                break;
            case R.id.tv_finished:

                String secondPwd = ppiv.getText().toString();

                // The comparison is exact on the full strings, so "123456" against "123465" shows
                // the mismatch toast and no request is made.
                if (firstPwd.equals(secondPwd)) {
                    mPresenter.setPaymentPasswordStep2(token, RSAUtils.pwdRsaBase64(secondPwd, getBaseContext()));
                } else {
                    ToastUitl.showShort("请输入与第一次相同的支付密码！");
                }

                break;
        }
    }

    @Override
    public void setPaymentPasswordStep2Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // The flag chooses between the set-success and change-success messages.
            if (!hasPaymentPassword) {
                ToastUitl.showShort("支付密码设置成功！");
            } else {
                ToastUitl.showShort("支付密码修改成功！");
            }
            // Listeners are told the password changed before this screen closes.
            EventBus.getDefault().post(new PayPwdUpdateEvent());
            finish();
        } else {
            // On failure the screen stays open with the server message, so the user can enter the
            // password again.
            ToastUitl.showShort(bean.getMessage());
        }
    }

}
