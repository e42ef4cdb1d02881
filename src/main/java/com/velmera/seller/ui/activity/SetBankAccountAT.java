/*
 * Collects a seller's bank card details, has the server identify the card's bank, and submits the
 * card as a payment account after SMS verification. On start the presenter fetches the seller's
 * info to get the phone number. Typing 16 to 19 card digits asks the presenter to match a bank,
 * and that callback fills bankName and bankLogo. Submit validates the fields and resolves the city
 * through addCityInfo; only that callback builds the PaymentAccountBody and calls
 * addPaymentAccount. A Handler and Runnable pair drives a 60-second resend countdown on the SMS
 * button.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.BankMatchBean;
import com.velmera.seller.app.model.bean.CityInfo;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.body.BankMatchBody;
import com.velmera.seller.app.model.body.PaymentAccountBody;
import com.velmera.seller.app.model.event.PayAccountListOnRefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SetBankAccountContract;
import com.velmera.seller.presenter.presenterImpl.SetBankAccountImpl;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置收款账号
 */
public class SetBankAccountAT extends BaseActivity<SetBankAccountImpl> implements SetBankAccountContract.View {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_city)
    EditText et_bank_city;
    @BindView(R.id.et_kaihu_bank)
    EditText et_kaihu_bank;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;//发送短信
    /**
     * Session token read in initView; the string "token" is the fallback when none is stored.
     */
    String token;
    /**
     * Filled by addMyinfo and null until that response arrives; it is sent both for the SMS code
     * and in the account body.
     */
    String phone;
    String accountType;
    String accountName;
    String accountNumber;
    /**
     * bankLogo and bankName come from addBankMatchInfo. Submit proceeds only once both are
     * non-null, and a failed match sets them to empty strings rather than null.
     */
    String bankLogo;
    String verificationCode;
    String bankName;
    String kaihu_bank; //开户银行
    String city; //开户城市
    @Override
    public void initContentView() {
        setContentView(R.layout.at_set_bank_account);
    }

    @Override
    protected void initData() {
        // Relies on token already being set by initView; a failed info response closes the screen
        // in addMyinfo.
        mPresenter.info(token);
    }

    @Override
    public SetBankAccountImpl getPresenter() {
        return new SetBankAccountImpl();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置收款账号");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        etBankAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Requests a bank match whenever the length is within 16 to 19 inclusive, so each
                // edit inside that range sends a new request; e.g. typing a 19-digit number sends
                // four requests, at lengths 16, 17, 18 and 19.
                if (etBankAccount.getText().length() >= 16 &&
                        etBankAccount.getText().length() <= 19) {
                    BankMatchBody body = new BankMatchBody();
                    body.setBankCardNumber(etBankAccount.getText().toString());
                    body.setToken(token);
                    mPresenter.bankMatch(token, body);
                }
            }
        });
    }

    //倒计时
    int counter = 60;
    /**
     * counter holds the seconds left. This handler shows that value, and at zero it stops the
     * loop, re-enables the button and resets counter to 60 for the next send.
     */
    @SuppressLint("HandlerLeak")
    Handler verHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (counter <= 0) {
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
     * Ticks once per second: it decrements counter, asks the handler to redraw, then reposts
     * itself. From 60, the first tick shows 59秒 and the sixtieth reaches 0, which restores the
     * button. The message is handled after run returns, so removeCallbacks in handleMessage finds
     * the already reposted runnable and cancels it.
     */
    Runnable verRunnable = new Runnable() {
        @Override
        public void run() {
            counter--;
            verHandler.sendEmptyMessage(0);
            verHandler.postDelayed(this, 1000);
        }
    };

    @OnClick({R.id.ll_left, R.id.tvSmsCode, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tvSmsCode://验证码
                // The button is not disabled here; it is disabled only after a successful send, in
                // sendSellerUserVerificationSucceed.
                mPresenter.sendSellerUserVerification(token, phone, null);
                break;
            case R.id.tv_submit:
                accountType = "bank";
                accountName = etBankName.getText().toString();
                kaihu_bank = et_kaihu_bank.getText().toString();
                city = et_bank_city.getText().toString();
                if (accountName.equals("")) {
                    ToastUitl.showShort("持卡人姓名不能为空");
                } else {
                    accountNumber = etBankAccount.getText().toString();
                    if (accountNumber.equals("")) {
                        ToastUitl.showShort("银行卡账号不能为空");
                    } else {
                        verificationCode = etCode.getText().toString();
                        if (verificationCode.equals("")) {
                            ToastUitl.showShort("验证码不能为空");
                        } else {
                            // Until a bank match has returned, bankName and bankLogo are null and
                            // the click ends here with no message.
                            if (bankName != null && bankLogo != null) {
                                if (city.length() == 0) {
                                    ToastUitl.showShort("开户城市不能为空");
                                } else if (kaihu_bank.length() == 0) {
                                    ToastUitl.showShort("开户行不能我为空");
                                } else {
                                    // The account is not added here; the addCityInfo callback
                                    // builds and sends the body.
                                    mPresenter.addCityInfo(token, city);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void addPaymentAccountSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            ToastUitl.showShort("收款账号添加成功");
            // Posts a refresh event so any subscriber to PayAccountListOnRefreshEvent can reload
            // the account list before this screen closes.
            EventBus.getDefault().post(new PayAccountListOnRefreshEvent());
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void sendSellerUserVerificationSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // Removing first keeps a repeated success from running two countdown loops at once.
            verHandler.removeCallbacks(verRunnable);
            verHandler.postDelayed(verRunnable, 1000);
            tvSmsCode.setEnabled(false);
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addCityInfo(BaseResponse<CityInfo> info) {
        if (info.isSuccess()) {
            PaymentAccountBody body = new PaymentAccountBody();
            body.setAccountType(accountType);
            body.setAccountName(accountName);
            body.setAccountNumber(accountNumber);
            body.setBankLogo(bankLogo);
            body.setCellphoneNumber(phone);
            body.setVerificationCode(verificationCode);
            // Uses the initials of the first returned city as the opening-bank city, so the list
            // must hold at least one entry.
            body.setOpeningBankCity(info.getData().get(0).getInitials());
            body.setOpeningBankName(kaihu_bank);
            body.setBankName(bankName);
            mPresenter.addPaymentAccount(token, body);
        } else {
            ToastUitl.showLong(info.getMessage());
        }
    }

    @Override
    public void addMyinfo(SingleBaseResponse<InfoBean> infoBean) {
        if (infoBean.isSuccess()) {
            phone = infoBean.getData().getCellphoneNumber();
            tv_phone.setText(phone);
        } else {
            ToastUitl.showShort("网络异常，请重现点击绑定！");
            finish();
        }
    }

    @Override
    public void addBankMatchInfo(SingleBaseResponse<BankMatchBean> bean) {
        if (bean.isSuccess()) {
            bankName = bean.getData().getBankName();
            bankLogo = bean.getData().getBankLogo();
            tv_bank_name.setText(bankName);
        } else {
            bankName = "";
            bankLogo = "";
            tv_bank_name.setText(bankName);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable and any redraw messages so the countdown stops touching views
        // after the activity is gone.
        verHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
