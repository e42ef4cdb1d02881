/*
 * Final step of the password flow: it reads the phone number passed in the intent and lets the
 * user type a new password twice. It checks the entries locally, RSA-encrypts both with RSAUtils
 * and hands them to the presenter's updatePasswordStep2. A sticky UpdataPwdEvent, delivered when
 * the activity registers with EventBus in initView, sets sourse to 1. That changes the title and
 * makes a successful result also post ExitLoginEvent. On success it posts ForgetPwdFinishEvent so
 * the SMS step closes too, then finishes; on failure it shows the server message.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.ExitLoginEvent;
import com.velmera.seller.app.model.event.ForgetPwdFinishEvent;
import com.velmera.seller.app.model.event.UpdataPwdEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ForgetPwdContract;
import com.velmera.seller.presenter.presenterImpl.ForgetPwdImpl;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置密码主界面
 */

public class ForgetPwdAT extends BaseActivity<ForgetPwdImpl> implements ForgetPwdContract.View {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.iv_delete_pwd1)
    ImageView ivDeletePwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.iv_delete_pwd2)
    ImageView ivDeletePwd2;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Filled from the "phone" intent extra in initView and sent unencrypted alongside both
     * encrypted passwords.
     */
    String phone;
    /**
     * 0 means the reset flow (title 找回密码); 1 means a sticky UpdataPwdEvent arrived, giving the
     * title 设置密码 and an extra ExitLoginEvent after success.
     */
    int sourse=0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }
    @Override
    public void initContentView() {
        setContentView(R.layout.at_forget_pwd);
    }

    @Override
    protected void initData() {

    }

    @Override
    public ForgetPwdImpl getPresenter() {
        return new ForgetPwdImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration comes before the sourse check because EventBus hands an already-posted
        // sticky UpdataPwdEvent to its subscriber during register, so sourse is 1 by the time the
        // title is chosen.
        EventBus.getDefault().register(this);
        if (sourse==0){
            tvTitle.setText("找回密码");
        }else {
            tvTitle.setText("设置密码");
        }

        vTitleLine.setVisibility(View.GONE);
        phone=getIntent().getStringExtra("phone");
        // Only afterTextChanged does work: the clear icon shows while the field has text and hides
        // once it is empty.
        etPwd1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPwd1.getText().length() == 0) {
                    ivDeletePwd1.setVisibility(View.GONE);
                } else {
                    ivDeletePwd1.setVisibility(View.VISIBLE);
                }
            }
        });
        etPwd2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPwd2.getText().length() == 0) {
                    ivDeletePwd2.setVisibility(View.GONE);
                } else {
                    ivDeletePwd2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.iv_delete_pwd1, R.id.iv_delete_pwd2,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_delete_pwd1:
                etPwd1.setText("");
                break;
            case R.id.iv_delete_pwd2:
                etPwd2.setText("");
                break;
            case R.id.btn_submit:
                String pwd = etPwd1.getText().toString();
                String confirmPwd = etPwd2.getText().toString();
                // The checks run in order and the first failure toasts and returns, e.g. "abc12"
                // twice fails the length test (5 < 6), and "abc123" against "abc124" fails the
                // match test before the letter-and-digit rule is tried.
                if (pwd.equals("")|| confirmPwd.equals("")){
                    ToastUitl.showToastWithImg("密码不能为空！", R.mipmap.ic_warm);
                    return;
                }else if (pwd.length() < 6 || confirmPwd.length() < 6){
                    ToastUitl.showToastWithImg("长度不能少于6位！", R.mipmap.ic_warm);
                    return;
                }else if (!pwd.equals(confirmPwd)){
                    ToastUitl.showToastWithImg("两次输入的密码不同！", R.mipmap.ic_warm);
                    return;
                }else if(!RegularUtils.decPwd(pwd)){
                    ToastUitl.showToastWithImg("密码要由字母和数字组成！", R.mipmap.ic_warm);
                    return;
                }else {
                    // Each entry is encrypted on its own, so the server receives two ciphertexts
                    // and does its own comparison.
                    String rsapwd = RSAUtils.pwdRsaBase64(pwd,getBaseContext());
                    String rsaconfirmPwd = RSAUtils.pwdRsaBase64(confirmPwd,getBaseContext());
                    mPresenter.updatePasswordStep2(phone,rsapwd,rsaconfirmPwd);
                }
                break;
        }
    }

    /**
     * Sticky, so the flag is set even when the event was posted before this activity existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(UpdataPwdEvent event) {
         sourse=1;
    }

    @Override
    public void updatePasswordStep2Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()){
            // ForgetPwdSmsAT finishes when it receives this event, so going back after success
            // does not return to the SMS step.
            EventBus.getDefault().post(new ForgetPwdFinishEvent());
            if (sourse==1){
                EventBus.getDefault().post(new ExitLoginEvent());
            }
            finish();
        }else {
            // On failure the screen stays open with the entered passwords intact so the user can
            // retry.
            ToastUitl.showShort( bean.getMessage());
        }

    }
}
