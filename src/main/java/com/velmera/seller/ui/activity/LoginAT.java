/*
 * Signs a seller in by SMS code or by password, then signs into the chat client and opens the next
 * screen based on the returned shop status. initView restores the saved phone, remembered password
 * and last login mode from preferences. onClick checks the input and hands each request to the
 * presenter, which answers through the add*Info methods. login() saves the session to preferences
 * and calls EMClient.login, whose callback picks MainActivity, ApplyingAT or no new screen. The
 * phone and pwd fields, captured on click, are read again in login() after the server replies, and
 * verRunnable with verHandler runs a one-second countdown on the send-code button.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.app.BaseApplication;
import com.velmera.seller.app.model.bean.LoginBean;
import com.velmera.seller.app.model.bean.UserInfo;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.app.model.event.RegisterEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.DemoDBManager;
import com.velmera.seller.emchat.helper.DemoHelper;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.LoginContract;
import com.velmera.seller.presenter.presenterImpl.LoginImpl;
import com.velmera.seller.ui.view.PopupToken;
import com.velmera.seller.utils.DesUtils;
import com.velmera.seller.utils.MD5Utils;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginAT extends BaseActivity<LoginImpl> implements LoginContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.phone_num)
    EditText phoneNum;//手机号
    @BindView(R.id.et_pwd)
    EditText etPwd;//密码
    @BindView(R.id.sms_code)
    EditText smsCode;//验证码
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;//发送验证码
    @BindView(R.id.rb_code_login)
    RadioButton rbCodeLogin;//验证码登录
    @BindView(R.id.rb_pwd_login)
    RadioButton rbPwdLogin;//密码登录
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.cb_remember_pwd)
    CheckBox cbRememberPwd;//记住密码
    @BindView(R.id.tv_foeget_pwd)
    TextView tvFoegetPwd;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    /**
     * Values of loginWay; the same numbers are saved under the "loginWay" preference and compared
     * as literals 0 and 1 in initView.
     */
    public static final int LOGIN_CODE = 0;
    public static final int LOGIN_PWD = 1;
    /**
     * Set only by onCheckedChanged, and it picks which branch the login button runs; it starts in
     * code mode.
     */
    private int loginWay = LOGIN_CODE; //0,手机验证码；1，密码
    /**
     * phone, code and pwd are filled on each click, so login() sees the values from the last login
     * click, not the current text.
     */
    private String phone = "";
    private String code = "";
    private String pwd = "";
    private PopupToken popupToken;
    /**
     * Shown just before a login request; dismissed on a server failure, on chat login success or
     * on chat login error.
     */
    ProgressDialog pd;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    public LoginImpl getPresenter() {
        return new LoginImpl();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("商户登录");
        // The listener is registered before the saved mode is applied below, so the setChecked
        // calls also run onCheckedChanged and update the loginWay field and panel visibility.
        rg.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
        pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.logining);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);

        // "phone" is the default meaning nothing saved; in that case the field is left empty.
        String phone = (String) SharedPreferencesUtils.getParam(this, "phone", "phone");
        boolean remember_pwd = (boolean) SharedPreferencesUtils.getParam(this, "remember_pwd", false);
        // This local shadows the field; with the default 3 neither radio button is checked here.
        int loginWay = (int) SharedPreferencesUtils.getParam(this, "loginWay", 3);
        // Read as the DES-encrypted bytes that login() stores under "pwd".
        byte[] psd = (byte[]) SharedPreferencesUtils.getParam(this, "pwd", new byte[]{});
        if (!phone.equals("phone")) {
            phoneNum.setText(phone);
            phoneNum.setSelection(phoneNum.length());//将光标移至文字末尾
        }
        if (remember_pwd) {
            if (psd != new byte[]{}) {
                // Decrypts the saved bytes back to the plain password text.
                etPwd.setText(DesUtils.desDecrypt(psd));
            }

            etPwd.setSelection(etPwd.length());//将光标移至文字末尾
            cbRememberPwd.setChecked(true);
        }
        if (loginWay == 0) {
            rbCodeLogin.setChecked(true);
        }
        if (loginWay == 1) {
            rbPwdLogin.setChecked(true);
        }

        // When started with a "tokenTimeOut" bundle whose "name" is "tokenTimeOut", a message with
        // what 2 is queued so mHandler shows PopupToken after initView returns.
        if (getIntent().getBundleExtra("tokenTimeOut") != null) {
            if (getIntent().getBundleExtra("tokenTimeOut").getString("name").equals("tokenTimeOut")) {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        }
    }


    @OnClick({R.id.tvSmsCode, R.id.btnLogin, R.id.tv_foeget_pwd, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSmsCode:
                phone = phoneNum.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                    return;
                }
                if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                    return;
                }
                // The server reply comes back in addSendSellerLoginVerificationInfo, which starts
                // the countdown.
                mPresenter.sendSellerLoginVerification(phone);
                break;
            case R.id.btnLogin:
                //登录
                phone = phoneNum.getText().toString();
                code = smsCode.getText().toString();
                pwd = etPwd.getText().toString();
                if (phone.length() == 0) {
                    ToastUitl.showToastWithImg("手机号码不能为空", R.mipmap.ic_warm);
                    // break and return act the same here, since nothing runs after the outer
                    // switch.
                    break;
                }
                if (!RegularUtils.decPhone(phone)) {
                    ToastUitl.showToastWithImg("手机号码格式不正确", R.mipmap.ic_warm);
                    break;
                }
                // Mode 0 sends phone and code, mode 1 sends phone and the encrypted password;
                // replies arrive in addLoginByVerificationCodeInfo or addLoginByPasswordInfo.
                switch (loginWay) {
                    case 0:
                        if (code.length() == 0) {
                            ToastUitl.showToastWithImg("验证码不能为空", R.mipmap.ic_warm);
                            return;
                        }
                        pd.show();
                        mPresenter.loginByVerificationCode(phone, code);
                        break;
                    case 1:
                        if (pwd.length() == 0) {
                            ToastUitl.showToastWithImg("密码不能为空", R.mipmap.ic_warm);
                            return;
                        }
                        // Only the RSA/Base64 form is sent; the plain pwd stays in the field so
                        // login() can store it if remember-password is ticked.
                        String rsaPwd = RSAUtils.pwdRsaBase64(pwd, getBaseContext());
                        pd.show();
                        mPresenter.loginByPassword(phone, rsaPwd);
                        break;
                }
                break;
            case R.id.tv_foeget_pwd:
                startActivity(new Intent(this, FindPsdAT.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterSmsAT.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Shows the panel for the chosen mode and hides the other, keeping loginWay in step with
        // what the user sees.
        switch (checkedId) {
            case R.id.rb_code_login:
                llCodeLogin.setVisibility(View.VISIBLE);
                llPwdLogin.setVisibility(View.GONE);
                loginWay = LOGIN_CODE;
                break;
            case R.id.rb_pwd_login:
                llCodeLogin.setVisibility(View.GONE);
                llPwdLogin.setVisibility(View.VISIBLE);
                loginWay = LOGIN_PWD;
                break;
        }
    }

    @Override
    public void addSendSellerLoginVerificationInfo(SingleBaseResponse<VerificaCodeBean> bean) {
        // On success the button is disabled until the countdown ends; removeCallbacks first stops
        // any running countdown, so two runnables never decrement counter at once.
        if (bean.isSuccess()) {
            tvSmsCode.setEnabled(false);
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            ToastUitl.showToastWithImg(bean.getData().getMessage(), R.mipmap.ic_success);
        } else ToastUitl.showShort(bean.getMessage());

    }

    @Override
    public void addLoginByVerificationCodeInfo(SingleBaseResponse<LoginBean> bean) {
        if (bean.isSuccess()) {
            // The last argument records the mode in login(): 0 here, 1 after a password login.
            login(bean.getData().getShopStatus(), bean.getData().getToken(), bean.getData().getRoleId(), 0);
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
            pd.dismiss();
        }
    }

    @Override
    public void addLoginByPasswordInfo(SingleBaseResponse<LoginBean> bean) {
        if (bean.isSuccess()) {
            login(bean.getData().getShopStatus(), bean.getData().getToken(), bean.getData().getRoleId(), 1);
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
            pd.dismiss();
        }
    }

    //登录 shopStatus, token, roleId, loginWay
    private void login(String shopStatus, String token, Integer roleId, Integer loginWay) {
        UserInfo info = new UserInfo();
        info.setCellphoneNumber(phone);
        info.setLoginWay(loginWay);
        // Remember-password is touched only for password logins; after a code login the stored pwd
        // and remember_pwd stay as they were.
        if (loginWay == 1) {
            if (cbRememberPwd.isChecked()) {
                info.setPwd(DesUtils.desEncrypt(pwd));
                info.setRemember_pwd(true);
                // Stored encrypted as bytes; initView decrypts them when remember_pwd is true.
                SharedPreferencesUtils.setParam(this, "pwd", DesUtils.desEncrypt(pwd));
                SharedPreferencesUtils.setParam(this, "remember_pwd", true);
            } else {
                info.setRemember_pwd(false);
                SharedPreferencesUtils.setParam(this, "remember_pwd", false);
            }
        }
        info.setRoleId(roleId);
        info.setLogined("1");
        info.setDate(System.currentTimeMillis());
        // A null status becomes the text "null", so later equals calls work and such a login ends
        // in the ApplyingAT branch.
        info.setShopStatus(shopStatus == null ? "null" : shopStatus);
        info.setToken(token);
        SharedPreferencesUtils.setParam(this, "phone", phone);
        SharedPreferencesUtils.setParam(this, "loginWay", loginWay);
        SharedPreferencesUtils.setParam(this, "logined", "1");
        SharedPreferencesUtils.setParam(this, "date", System.currentTimeMillis());
        SharedPreferencesUtils.setParam(this, "shopstatus", shopStatus == null ? "null" : shopStatus);
        SharedPreferencesUtils.setParam(this, "token", token);
        SharedPreferencesUtils.setParam(this, "roleId", roleId);
        // Chat username is "seller" plus the trimmed phone, password is its MD5; for phone "123"
        // the username is "seller123".
        String currentUsername = "seller" + phoneNum.getText().toString().trim();
        String currentPassword = MD5Utils.getMD5Code(phoneNum.getText().toString().trim());
        DemoDBManager.getInstance().closeDB();

        final long start = System.currentTimeMillis();
        Log.e("LoginAT", "EMClient.getInstance().login");

        // Copied to a final local so the anonymous callback can read it.
        final String finalShopStatus = shopStatus == null ? "null" : shopStatus;
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("LoginAT", "login: onSuccess");

                // The toast is posted through runOnUiThread, as is the error path, so it runs on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showToastWithImg("登录成功", R.mipmap.ic_success);
                    }
                });
                // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // 更新当前用户的nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        BaseApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // "01" and "02" open MainActivity, "05" opens nothing, and any other value,
                // including "null", opens ApplyingAT.
                if (finalShopStatus.equals("01")) {
                    SharedPreferencesUtils.setParam(LoginAT.this, "phone", phone);
                    Intent intent = new Intent(LoginAT.this, MainActivity.class);
                    startActivity(intent);
                } else if (finalShopStatus.equals("05")) {
                    //不跳转

                } else if (finalShopStatus.equals("02")) {
                    SharedPreferencesUtils.setParam(LoginAT.this, "phone", phone);
                    startActivity(new Intent(LoginAT.this, MainActivity.class));
                } else {
                    SharedPreferencesUtils.setParam(LoginAT.this, "phone", phone);
                    startActivity(new Intent(LoginAT.this, ApplyingAT.class));
                }
                // Runs after every branch, so each chat login success closes this screen, even for
                // "05".
                pd.dismiss();
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginAT", "login: onProgress");
            }

            @Override
            public void onError(int code, final String message) {
                Log.e("LoginAT", "login: onError: " + code);
                // On error the dialog closes and the screen stays open so the user can try again.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        ToastUitl.showToastWithImg("登录失败" + message, R.mipmap.ic_warm);
                    }
                });
            }
        });

    }

    //接收注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(RegisterEvent event) {
    }

    @SuppressLint("HandlerLeak")
    android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    popupToken = new PopupToken(LoginAT.this);
                    popupToken.showPopupWindow();
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Seconds left on the send-code button; set back to 60 once it reaches 0.
     */
    int counter = 60;
    @SuppressLint("HandlerLeak")
    android.os.Handler verHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The runnable decrements first, so one second after a send the button reads "59秒"; at
            // 0 the pending runnable is removed, the button re-enabled and counter reset.
            if (counter <= 0) {
                verHandler.removeCallbacks(verRunnable);
                tvSmsCode.setEnabled(true);
                counter = 60;
                tvSmsCode.setText("重新获取");
            } else
                tvSmsCode.setText(counter + "秒");
        }
    };
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements, asks the handler to redraw, then schedules itself again; only the
            // handler stops the loop.
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the countdown and any queued popup message so neither touches views after
        // destroy.
        verHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
