/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and then
 * submits the number with the code. A successful code request disables the code button and starts
 * a 60-second countdown: verRunnable decrements the counter each second and messages verHandler,
 * which updates the button text and re-enables the button at zero. A successful check opens
 * ForgetPwdAT with the phone number. A ForgetPwdFinishEvent closes this screen, and onDestroy
 * stops the countdown and unregisters from EventBus.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.app.model.event.ForgetPwdFinishEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.FindPsdContract;
import com.velmera.seller.presenter.presenterImpl.FindPsdImpl;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPsdAT extends BaseActivity<FindPsdImpl> implements FindPsdContract.View {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.sms_code)
    EditText sms_code;
    @BindView(R.id.btnCode)
    TextView btnCode;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Kept in a field because addUpdatePsdInfo forwards it to the next screen; it holds the number
     * from the last click.
     */
    private String phone;
    private String code;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_find_psd);
    }

    @Override
    protected void initData() {
    }

    @Override
    public FindPsdImpl getPresenter() {
        return new FindPsdImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tv_title.setText("找回密码");

    }

    @OnClick({R.id.ll_left, R.id.btnCode, R.id.btnNext})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btnCode:
                phone = phone_num.getText().toString();
                // Checks run in order, empty number first and then format; each break leaves the
                // switch so no request is sent.
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                    break;
                }
                if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                    break;
                }
                mPresenter.loadVerificaCodeInfo(phone);
                break;
            case R.id.btnNext:
                phone = phone_num.getText().toString();
                code = sms_code.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                    break;
                }
                if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                    break;
                }
                // Only the code's presence is checked here; it is checked against the number by
                // the presenter call below.
                if (code.length() == 0) {
                    ToastUitl.showToastWithImg("验证码不能为空", R.mipmap.ic_warm);
                    break;
                }
                mPresenter.loadUpdatePsdInfo(phone, code);
                break;
        }
    }

    /**
     * Not sticky, so the close event only reaches this screen while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ForgetPwdFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the countdown stops posting once the screen is gone.
        verHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Seconds left before the code can be requested again, reset to 60 when the countdown ends.
     */
    private int counter = 60;

    // 验证码倒计时，每秒刷新按钮文字
    @SuppressLint("HandlerLeak")
    Handler verHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs after each tick. Because verRunnable queues this message before it reposts
            // itself, the removeCallbacks here cancels that repost and ends the loop. Trace: the
            // first tick shows 59, and the sixtieth brings counter to 0, which re-enables the
            // button and resets it.
            if (counter <= 0) {
                verHandler.removeCallbacks(verRunnable);
                btnCode.setEnabled(true);
                counter = 60;
                btnCode.setText("重新获取验证码");
            } else {
                btnCode.setText(counter + "秒后重新获取");
            }
        }
    };

    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements and reports each second, then schedules itself again; only the handler
            // stops the chain.
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void addVerificaCodeInfo(SingleBaseResponse<VerificaCodeBean> bean) {
        if (bean.isSuccess()) {
            // Any pending tick is removed before a new one is scheduled, so repeated successes
            // never run two countdowns. The first new text appears after one second.
            btnCode.setEnabled(false);
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            // The success text comes from the response data, not from the top-level message used
            // for failures.
            ToastUitl.showToastWithImg(bean.getData().getMessage(), R.mipmap.ic_success);
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_error);
        }
    }

    @Override
    public void addUpdatePsdInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // The verified phone number goes to the next step as the "phone" extra; this screen
            // stays open until the finish event arrives.
            Intent intent = new Intent(this, ForgetPwdAT.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
