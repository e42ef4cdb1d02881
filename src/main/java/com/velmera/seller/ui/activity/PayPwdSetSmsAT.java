/*
 * Second step of setting or resetting the payment password. It shows the masked phone number, asks
 * the presenter to send an SMS code and submits the code the user enters. Tapping send disables
 * the send button. A successful send starts a one-second countdown, in which verRunnable and
 * verHandler share the counter field; a failed send enables the button again. A successful code
 * check opens PayPwdSet1AT with the same hasPaymentPassword flag and closes this screen.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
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
import com.velmera.seller.presenter.contract.PayPwdSetSmsContract;
import com.velmera.seller.presenter.presenterImpl.PayPwdSetSmsImpl;
import com.velmera.seller.utils.ToastUitl;

/**
 * Describe：短信验证
 */
public class PayPwdSetSmsAT extends BaseActivity<PayPwdSetSmsImpl> implements PayPwdSetSmsContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_send)
    TextView tvSend;

    String cellphoneNumber;
    String token;
    //是否已经设置过密码 true 是 false 否
    Boolean hasPaymentPassword;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_pwd_sms);
    }

    @Override
    protected void initData() {

    }

    @Override
    public PayPwdSetSmsImpl getPresenter() {
        return new PayPwdSetSmsImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        cellphoneNumber = getIntent().getStringExtra("cellphoneNumber");
        hasPaymentPassword = getIntent().getBooleanExtra("hasPaymentPassword", false);
        // Keeps the first three characters and everything from index 7 on, and masks the four
        // between, so 12345678901 becomes 123****8901. The extra must be present and at least 7
        // characters long, or subSequence throws.
        tvPhone.setText(cellphoneNumber.subSequence(0, 3) + "****" + cellphoneNumber.subSequence(7, cellphoneNumber.length()));
        if (!hasPaymentPassword) {
            tvTitle.setText("设置支付密码");
        } else {
            tvTitle.setText("重置支付密码");

        }

    }

    @Override
    public void sendPaymentPasswordVerificationSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()){
            // Removing any pending tick first keeps a second successful send from running two
            // countdowns at once.
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable,1000);
            ToastUitl.showToastWithImg("发送成功",R.mipmap.ic_success);
        }else {
            // Send was disabled on tap, so a failed request enables it again to allow a retry.
            tvSend.setEnabled(true);
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void setPaymentPasswordStep1Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()){
            startActivity(new Intent(this,PayPwdSet1AT.class).putExtra("hasPaymentPassword",hasPaymentPassword));
            finish();
        }else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_next,R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_next:
                String code = etSms.getText().toString();
                if (code.equals("")){
                    ToastUitl.showShort("验证码不能为空！");
                    return;
                }
                mPresenter.setPaymentPasswordStep1(token,cellphoneNumber,code);
                break;
            case R.id.tv_send:
                // Stays disabled until a failed send response or the end of the countdown, so
                // further taps do nothing while a request or countdown runs.
                tvSend.setEnabled(false);
                mPresenter.sendPaymentPasswordVerification(token,cellphoneNumber);
                break;
        }
    }


    /**
     * Seconds left. verRunnable lowers it before each display, so the first tick after one second
     * shows 59秒 and the 60th tick reaches 0.
     */
    int counter = 60;
    @SuppressLint("HandlerLeak")
    Handler verHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            //执行的内容
            if (counter <= 0) {
                // run() has already posted itself again before this message is handled, so this
                // removal drops that pending tick and ends the loop. The reset to 60 readies the
                // next send.
                verHandler.removeCallbacks(verRunnable);//停止
                tvSend.setEnabled(true);
                counter = 60;
                tvSend.setText("重新获取");
            } else {
                tvSend.setText(counter + "秒");
            }
        }
    };

    /**
     * Each run lowers the counter, asks verHandler to update the button text and schedules itself
     * one second later; only verHandler stops it.
     */
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            counter--;
            //发送到handle里处理
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000); //这里如果，1000，意思是每隔1秒运行一次
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending ticks and messages so the countdown stops updating views once the activity
        // is destroyed.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
