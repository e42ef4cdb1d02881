/*
 * First registration step: the seller enters a phone number, requests an SMS code and submits the
 * phone and code to the presenter. A successful code request starts a 60-second countdown on the
 * code button. verRunnable drives it by posting itself each second, and verHandler redraws the
 * label. A successful step one opens RegisterAT with the trimmed phone number. The screen
 * registers with EventBus in initView, unregisters in onDestroy, and closes itself when RegisterAT
 * posts RegisterEvent.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.RegisterEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.RegisterSmsContract;
import com.velmera.seller.presenter.presenterImpl.RegisterSmsImpl;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSmsAT extends BaseActivity<RegisterSmsImpl> implements RegisterSmsContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tc_agrees)
    TextView tc_agrees;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_register_sms);
    }

    @Override
    protected void initData() {

    }

    @Override
    public RegisterSmsImpl getPresenter() {
        return new RegisterSmsImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("注册");
        // This is paired with the unregister in onDestroy, and eventBusReceive needs it to receive
        // RegisterEvent.
        EventBus.getDefault().register(this);
        toProtocol();
    }

    /**
     * Seconds left on the countdown; verRunnable decrements it, and it is reset to 60 once it
     * reaches zero.
     */
    int counter = 60;
    Handler verHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first tick after one second leaves counter at 59 and shows "59秒". After
            // sixty ticks counter is 0, so the runnable is removed, the button is enabled again
            // and the label reads "重新获取".
            if (counter <= 0) {
                // This removal takes effect because run() queues this message before reposting
                // itself. By the time the message is handled, the next run is already queued and
                // can be removed.
                verHandler.removeCallbacks(verRunnable);
                tvSmsCode.setEnabled(true);
                counter = 60;
                tvSmsCode.setText("重新获取");
            } else {
                tvSmsCode.setText(counter + "秒");
            }
        }
    };
    /**
     * Holds the trimmed number from the last Next tap. That number goes to RegisterAT, not the one
     * used for the code request.
     */
    String phone = "";
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @OnClick({R.id.btn_next, R.id.tvSmsCode,R.id.tc_agrees})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String code = etCode.getText().toString();
                phone = etPhone.getText().toString().trim();
                if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                } else if (code.equals("")) {
                    ToastUitl.showToastWithImg("验证码不能为空", R.mipmap.ic_warm);
                } else {
                    mPresenter.registeredStep1(phone, code);
                }
                break;
            case R.id.tvSmsCode:
                // This local shadows the field and is not trimmed, so the code request uses the
                // raw text while the Next step trims it.
                String phone = etPhone.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                } else if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                } else {
                    mPresenter.sendSellerRegisterVerification(phone);
                }
                break;
            case R.id.tc_agrees://使用协议
                Intent userArees = new Intent();
                userArees.setClass(RegisterSmsAT.this, HtlmAT.class);
                // The page host comes from the seller.pagehost system property, with a built-in
                // fallback when it is unset.
                userArees.putExtra("url", System.getProperty("seller.pagehost", "http://203.0.113.10:8100") + "/common/seller");
                startActivity(userArees);
                break;
        }
    }

    @Override
    public void sendCodeSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // The button stays disabled while counting down, and any pending runnable is removed
            // before posting, so only one runnable counts down at a time.
            tvSmsCode.setEnabled(false);
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            ToastUitl.showToastWithImg("短信已发送", R.mipmap.ic_success);
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
        }
    }

    @Override
    public void registeredStep1Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
            Intent intent = new Intent(RegisterSmsAT.this, RegisterAT.class);
            // The phone field was set in the btn_next branch that sent this request.
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown runnable and tick messages, so nothing touches the views
        // after the screen is destroyed.
        verHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(RegisterEvent event) {
           finish();
    }
    private void toProtocol() {
        SpannableStringBuilder style = new SpannableStringBuilder(tc_agrees.getText().toString());
        ForegroundColorSpan bluesoan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        UnderlineSpan span = new UnderlineSpan();
        // Colours characters 0 to 11 of the agreement text in the main colour, so the layout text
        // must be at least 11 characters long.
        style.setSpan(bluesoan, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tc_agrees.setText(style);

    }
}
