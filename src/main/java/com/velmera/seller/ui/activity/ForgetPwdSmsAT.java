/*
 * Verification step of the password flow: it takes the phone number saved in SharedPreferences
 * under "phone", shows it masked, and asks for an SMS code. The get-code button sends a
 * verification request through the presenter, and on success a Handler/Runnable pair runs a
 * 60-second countdown on the button. The next button sends phone and code to updatePasswordStep1,
 * and on success opens ForgetPwdAT with the phone. This activity stays open until
 * ForgetPwdFinishEvent arrives. The same sticky UpdataPwdEvent as in ForgetPwdAT picks the title.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.ForgetPwdFinishEvent;
import com.velmera.seller.app.model.event.UpdataPwdEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ForgetPwdSmsContract;
import com.velmera.seller.presenter.presenterImpl.ForgetPwdSmsImpl;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdSmsAT extends BaseActivity<ForgetPwdSmsImpl> implements ForgetPwdSmsContract.View {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tc_phone)
    TextView tc_phone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next)
    TextView btnNext;

    String phone = "";
    String code = "";
    /**
     * Seconds left on the resend countdown; verHandler resets it to 60 when it reaches 0.
     */
    int counter = 60;
    int sourse = 0;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_forget_pwd_sms);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The number is not typed by the user; an empty stored value is caught by the length
        // checks on both buttons.
        phone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "phone", "");
        tc_phone.setText("请验证手机号码" + phoneTans(phone) + "：");
        // Registered before the sourse check so a pending sticky UpdataPwdEvent can set it first.
        EventBus.getDefault().register(this);
        if (sourse == 0) {
            tvTitle.setText("找回密码");
        } else {
            tvTitle.setText("设置密码");
        }
        vTitleLine.setVisibility(View.GONE);
    }

    @Override
    public ForgetPwdSmsImpl getPresenter() {
        return new ForgetPwdSmsImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_get_code:
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                } else if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                } else {
                    mPresenter.sendUpdatePasswordVerification(phone);
                }
                break;

            case R.id.btn_next:
                // Phone is checked again here because the next step can be tapped without first
                // requesting a code.
                code = etCode.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                } else if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                } else if (code.length() == 0) {
                    ToastUitl.showToastWithImg("验证码不能为空", R.mipmap.ic_warm);
                } else {
                    mPresenter.updatePasswordStep1(phone, code);
                }

                break;
        }
    }

    /**
     * Runs on the main thread and updates the button text once per tick posted by verRunnable.
     */
    @SuppressLint("HandlerLeak")
    Handler verHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (counter <= 0) {
                // This works because run() has already re-posted itself before this message is
                // handled. With counter starting at 60, the first tick shows "59秒后重新获取" after one
                // second, and the sixtieth tick stops the loop and re-enables the button.
                verHandler.removeCallbacks(verRunnable);
                tvGetCode.setEnabled(true);
                counter = 60;
                tvGetCode.setText("重新获取验证码");
            } else {
                tvGetCode.setText(counter + "秒后重新获取");
            }
        }
    };
    /**
     * Each run decrements first, then reports, then schedules the next tick one second later, so
     * the displayed number is always the value after the decrement.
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
    public void sendUpdatePasswordVerificationSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // The button stays disabled until the countdown ends, which blocks repeat requests.
            tvGetCode.setEnabled(false);
            // Clearing any pending tick first keeps two chains of verRunnable from running
            // together and counting down twice as fast.
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            ToastUitl.showToastWithImg("获取短信验证码成功", R.mipmap.ic_success);

        } else {
            ToastUitl.showShort(bean.getMessage());
        }

    }

    @Override
    public void updatePasswordStep1Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // The phone goes along as an extra because ForgetPwdAT reads it from its intent rather
            // than from preferences.
            Intent intent = new Intent(this, ForgetPwdAT.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both the pending verRunnable and queued messages so no tick touches views after
        // the activity is gone.
        verHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // The settings flow ends here; a later password reset from the login screen is not it.
        EventBus.getDefault().removeStickyEvent(UpdataPwdEvent.class);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ForgetPwdFinishEvent event) {
        finish();
    }

    /**
     * Sticky, so a flag posted before this screen opened is still seen when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(UpdataPwdEvent event) {
        sourse = 1;
    }

    /**
     * Replaces characters at indices 3 to 6 with '*', e.g. "13812345678" becomes "138****5678".
     * Shorter input is masked only as far as it reaches, e.g. "12345" becomes "123**", and an
     * empty string is returned unchanged.
     */
    public String phoneTans(String phone) {
        char[] m = phone.toCharArray();
        for (int i = 0; i < m.length; i++) {
            if (i > 2 && i < 7) {
                m[i] = '*';
            }
        }
        return String.valueOf(m);
    }


}
