/*
 * Binds a new phone number to the seller account. The entered number is checked, a verification
 * code is sent to it, and the code and number are submitted through the presenter. A successful
 * send starts a 60-second countdown on the send button, driven by verHandler and verRunnable.
 * After the number is changed, the application's errorToken handler is called.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.BaseApplication;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SetNewPhoneContract;
import com.velmera.seller.presenter.presenterImpl.SetNewPhoneImpl;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

/**
 * 设置 新手机账号
 */

public class SetNewPhoneAT extends BaseActivity<SetNewPhoneImpl> implements SetNewPhoneContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_code)
    EditText etCode;
    String phone;
    String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_set_new_phone);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText("绑定新手机账号");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @Override
    public SetNewPhoneImpl getPresenter() {
        return new SetNewPhoneImpl();
    }


    //倒计时
    int counter = 60;
    /**
     * Shows the seconds left in counter. Once counter reaches 0 it cancels verRunnable, re-enables
     * tvSend and resets counter to 60; e.g. the sixtieth tick after a send ends the countdown.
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
     * Decrements counter, triggers a redraw and reposts itself one second later. The redraw
     * message is handled after this returns, so the handler's removeCallbacks can cancel the
     * repost.
     */
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @OnClick({R.id.ll_left, R.id.iv_delete_phone, R.id.tv_send, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_delete_phone:
                etPhone.setText("");
                break;
            case R.id.tv_send:
                phone = etPhone.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                } else if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                } else {
                    // Disabled before the request so it cannot be pressed twice.
                    // sendUpdateCellphoneNumberVerificationSucceed re-enables it on failure, and
                    // the countdown re-enables it when it ends.
                    tvSend.setEnabled(false);
                    mPresenter.sendUpdateCellphoneNumberVerification(token, phone, null);
                }
                break;
            case R.id.tv_submit:
                // The number is reread from the field, so it is whatever is typed now; only the
                // code is checked for emptiness here.
                phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (code.equals("")) {
                    ToastUitl.showShort("验证码不能为空！");
                } else {
                    mPresenter.updateCellphoneNumber(token, phone, code);
                }
                break;
        }
    }

    @Override
    public void sendUpdateCellphoneNumberVerificationSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // Cancels any running loop first so only one countdown runs.
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            ToastUitl.showToastWithImg("发送成功", R.mipmap.ic_success);
        } else {
            tvSend.setEnabled(true);
        }
    }

    @Override
    public void updateCellphoneNumberSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            ToastUitl.showToastWithImg("修改成功", R.mipmap.ic_success);
            BaseApplication.getApplication().errorToken();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable and messages so no tick reaches tvSend after destruction.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
