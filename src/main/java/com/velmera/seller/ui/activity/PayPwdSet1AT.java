/*
 * First step of setting or resetting the payment password. The boolean extra hasPaymentPassword
 * picks the title. When PayPsdInputView reports a completed entry, the digits and the same flag
 * are passed to PayPwdSet2AT, and this screen finishes. The back button hides the keyboard and
 * asks for confirmation before leaving.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.view.PayPsdInputView;
import com.velmera.seller.ui.view.TextPopup;

public class PayPwdSet1AT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ppiv)
    PayPsdInputView ppiv;

    TextPopup textPopup;

    /**
     * Whether a payment password already exists; it is false when the extra is absent, which gives
     * the set-password title rather than the reset one.
     */
    Boolean hasPaymentPassword;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_pwd_set1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        hasPaymentPassword = getIntent().getBooleanExtra("hasPaymentPassword", false);

        if (!hasPaymentPassword) {
            tvTitle.setText("设置支付密码");
        } else {
            tvTitle.setText("重置支付密码");
        }

        // Only inputFinished acts; the compare callbacks stay empty, and the check against a
        // second entry is done in PayPwdSet2AT.
        ppiv.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {

                startActivity(new Intent(getApplicationContext(), PayPwdSet2AT.class).putExtra("pwd", inputPsd).putExtra("hasPaymentPassword", hasPaymentPassword));
                // Finishing here means Back from step two does not return to this screen.
                finish();

            }
        });

    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden before the confirmation popup is built and shown.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                textPopup = new TextPopup(this, "提示", "是否放弃修改支付密码", "否", "是");
                textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {

                        // Only the right-hand choice leaves the screen; left() does nothing in
                        // this code.
                        finish();
                    }
                });
                textPopup.showPopupWindow();

                break;
        }
    }

}
