/*
 * Verifies the seller's current phone number before it can be changed. The number arrives as the
 * cellphoneNumber intent extra, a code is sent to it, and a correct code opens SetNewPhoneAT.
 * Sending disables the button. A successful send starts the same 60-second Handler and Runnable
 * countdown used on the other phone screens, and a failed send re-enables the button.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SetNewPhoneSmsContract;
import com.velmera.seller.presenter.presenterImpl.SetNewPhoneSmsImpl;
import com.velmera.seller.utils.ToastUitl;

/**
 * 更换新的手机账号 - 旧账号验证
 */

public class SetNewPhoneSmsAT extends BaseActivity<SetNewPhoneSmsImpl> implements SetNewPhoneSmsContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private String token;
    String cellphoneNumber;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_pwd_sms);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText("验证原手机账号");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The extra must be present and at least seven characters long for the masking below; e.g.
        // 13812345678 is shown as 138****5678.
        cellphoneNumber = getIntent().getStringExtra("cellphoneNumber");
        tvPhone.setText(cellphoneNumber.subSequence(0, 3) + "****" + cellphoneNumber.subSequence(7,
                cellphoneNumber.length()));
    }

    @Override
    public SetNewPhoneSmsImpl getPresenter() {
        return new SetNewPhoneSmsImpl();
    }


    //倒计时
    int counter = 60;
    /**
     * At counter 0 it cancels verRunnable, re-enables tvSend and resets counter to 60; otherwise
     * it shows the seconds left.
     */
    Handler verHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (counter <= 0) {
                verHandler.removeCallbacks(verRunnable);
                tvSend.setEnabled(true);
                counter = 60;
                tvSend.setText("重新获取");
            } else {
                tvSend.setText(counter + "秒");
            }
        }
    };
    /**
     * Decrements counter once per second, asks the handler to redraw, and reposts itself until the
     * handler cancels it.
     */
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so no callbacks reach views after destruction.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.ll_left, R.id.tv_send, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_send://发送验证码
                tvSend.setEnabled(false);
                mPresenter.sendConfirmCellphoneVerification(token, cellphoneNumber, null);
                break;
            case R.id.tv_next//下一步 验证
                    :
                String code = etSms.getText().toString();
                if (code.equals("")) {
                    ToastUitl.showShort("验证码不能为空！");
                } else {
                    // Verification uses the number from the intent extra; there is no field for
                    // typing one on this screen.
                    mPresenter.verifyCellphone(token, cellphoneNumber, code);
                }
                break;

        }
    }

    @Override
    public void sendConfirmCellphoneVerificationSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            ToastUitl.showToastWithImg("发送成功", R.mipmap.ic_success);
        } else {
            tvSend.setEnabled(true);
        }
    }

    @Override
    public void verifyCellphoneSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // This screen is not finished, so it stays on the back stack under SetNewPhoneAT.
            startActivity(new Intent(this, SetNewPhoneAT.class));
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
