/*
 * Withdrawal form. The user enters an amount, sees the first bound payment account, and confirms
 * with a payment password. initData loads the wallet, giving the withdrawable balance restMoney
 * and the phone number, and loads the account list. The confirm button validates the amount and
 * opens the keypad. The keypad callback starts a password check; addConfirmPaymentInfo then calls
 * applyForWithdraw with the saved amount, and addApplyForWithdrawInfo opens WithdrawSuccessAT and
 * posts WithdrawSuccessEvent. The account list reloads on each PayAccountListOnRefreshEvent
 * received while registered.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.alipaydialog.Callback;
import com.velmera.seller.alipaydialog.PasswordKeypad;
import com.velmera.seller.app.model.bean.ApplyForWithdrawBean;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.SellerWalletBean;
import com.velmera.seller.app.model.event.PayAccountListOnRefreshEvent;
import com.velmera.seller.app.model.event.WithdrawSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletWithdrawContract;
import com.velmera.seller.presenter.presenterImpl.WalletWithdrawImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletWithdrawAT extends BaseActivity<WalletWithdrawImpl> implements WalletWithdrawContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_withdraw)
    EditText etWithdraw;
    @BindView(R.id.tv_bank_acc)
    TextView tvBankAcc;
    @BindView(R.id.ll_rb2)
    LinearLayout llRb2;
    @BindView(R.id.ll_no_acc)
    LinearLayout llNoAcc;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.rest_money)
    TextView rest_money;
    @BindView(R.id.unline_money)
    TextView unline_money;
    @BindView(R.id.tv_set_acc)
    TextView tvSetAcc;
    /**
     * Shown on confirm. The server replies to the password check and to the withdrawal set its
     * state or dismiss it.
     */
    private PasswordKeypad mKeypad;
    String token;
    /**
     * Amount parsed when confirm is tapped. It is kept in a field because applyForWithdraw runs
     * later, from addConfirmPaymentInfo.
     */
    double money;
    /**
     * Set by addPaymentAccountListInfo; confirm refuses to go on while this is false.
     */
    boolean haveAcc = false;
    /**
     * From the wallet response; handed to the keypad whenever it is put into the failed state.
     */
    private String cellphoneNumber;

    /**
     * Withdrawable balance as a PriceUtil-formatted string. While it is null the watcher caps
     * nothing and the withdraw-all button leaves the field empty.
     */
    private String restMoney = null;
    String acc;
    String time;
    String bankName;

    // Caps the entered amount at the withdrawable balance and keeps at most two decimals
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            if (temp.equals("")) {
            } else {
                // With no balance loaded, the cap is Double.MAX_VALUE, so no entry is clamped
                // until addSellerWalletInfo has run.
                double all = restMoney == null ? Double.MAX_VALUE : Double.parseDouble(restMoney);
                // A lone "." is treated as 0 because Double.parseDouble(".") would throw.
                double withdraw = temp.equals(".") ? 0 : Double.parseDouble(temp);
                // An entry above the balance is replaced by the balance, printed as a double. For
                // example, balance "100.00" and entry 150 gives "100.0". The setText runs this
                // watcher again with the new text, which then passes the check.
                if (all < withdraw) {
                    etWithdraw.setText(all + "");
                    etWithdraw.setSelection(etWithdraw.getText().length());
                }
                int posDot = temp.indexOf(".");
                // posDot > 0 skips text that starts with the dot. When more than two digits follow
                // the dot, the third one is deleted, so "12.345" becomes "12.34". The delete fires
                // this watcher again, so longer pastes are trimmed one digit per pass.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.at_withdraw_select);
    }

    @Override
    protected void initData() {
        // The two requests are independent; their replies land in addSellerWalletInfo and
        // addPaymentAccountListInfo in whatever order they arrive.
        mPresenter.loadSellerWalletInfo(token);
        mPresenter.getPaymentAccountList(token);
    }

    @Override
    public WalletWithdrawImpl getPresenter() {
        return new WalletWithdrawImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        tvRight.setText("绑定账号");
        EventBus.getDefault().register(this);
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        etWithdraw.addTextChangedListener(mTextWatcher);

        mKeypad = new PasswordKeypad();
        // The keypad is set to a six-character password before onInputCompleted is reported.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {
                // The password is checked first, as for a refund; addConfirmPaymentInfo sends the
                // withdrawal only after the check passes.
                mPresenter.getConfirmPaymentInfo(token, RSAUtils.pwdRsaBase64(password + "", WalletWithdrawAT.this));
            }

            @Override
            public void onForgetPassword() {
                // Opens the password settings screen without the hasPaymentPassword and
                // cellphoneNumber extras that WalletManageAT passes.
                startActivity(new Intent(getApplicationContext(), PayPwdSettingAT.class));
            }

            @Override
            public void onPasswordCorrectly() {
                mKeypad.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_all, R.id.tv_confirm, R.id.tv_set_acc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_all:
                // Fills the whole withdrawable balance. restMoney uses the same format the watcher
                // parses back, so it passes the cap check unchanged.
                etWithdraw.setText(restMoney);
                etWithdraw.setSelection(etWithdraw.getText().length());
                break;
            case R.id.tv_confirm:
                // The checks run in order: a bound account, a non-empty amount, then a non-zero
                // amount. Only after all three is the password keypad shown.
                if (!haveAcc) {
                    ToastUitl.showShort("请先绑定收款账号！");
                } else {
                    String withdraw = etWithdraw.getText().toString();
                    if (withdraw.equals("")) {
                        ToastUitl.showShort("提现金额不能为空！");
                    } else {
                        // A lone "." counts as 0 here too, so it gets the zero-amount toast
                        // instead of a parse error.
                        money = withdraw.equals(".") ? 0 : Double.parseDouble(withdraw);
                        if (money == 0.00) {
                            ToastUitl.showShort("提现金额不能为零！");
                        } else {
                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                        }

                    }
                }

                break;
            case R.id.ll_right:
                startActivity(new Intent(this, PayAccountListAT.class));
                break;
            case R.id.tv_set_acc:
                startActivity(new Intent(this, PayAccountListAT.class));
                break;
        }
    }

    @Override
    public void addSellerWalletInfo(SingleBaseResponse<SellerWalletBean> bean) {
        if (bean.isSuccess()) {
            cellphoneNumber = bean.getData().getCellphoneNumber();
            tvMoney.setText("¥ " + PriceUtil.priceFormat(bean.getData().getMoney().doubleValue()));
            // Stored formatted because tv_all copies it straight into the field and the watcher
            // parses it with Double.parseDouble, so the format must stay parseable.
            restMoney = PriceUtil.priceFormat(bean.getData().getCanWithdrawMoney().doubleValue());
            rest_money.setText("可提余额：" + PriceUtil.priceFormat(bean.getData().getCanWithdrawMoney().doubleValue()) + "元，冻结金额：" + PriceUtil.priceFormat(bean.getData().getFrozenFunds().doubleValue()) + "元");
            unline_money.setText("线下支付金额：" + PriceUtil.priceFormat(bean.getData().getOfflineFunds().doubleValue()) + "元");
        }
    }

    @Override
    public void addApplyForWithdrawInfo(SingleBaseResponse<ApplyForWithdrawBean> bean) {
        if (bean.isSuccess()) {
            // setPasswordState(true) is posted to run one second later on this thread's looper,
            // after the success screen has been started and the keypad dismissed below.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mKeypad.setPasswordState(true);
                }
            }, 1000);

            Intent intent = new Intent(this, WithdrawSuccessAT.class);
            intent.putExtra("acc", bean.getData().getAccountNumber());
            intent.putExtra("bankName", bean.getData().getBankName());
            intent.putExtra("money", bean.getData().getWithdrawMoney());
            intent.putExtra("time", bean.getData().getCreateTime());
            startActivity(intent);
            // WalletManageAT subscribes to this event and reloads its balance.
            EventBus.getDefault().post(new WithdrawSuccessEvent());
            mKeypad.dismiss();
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
        } else {
            // On failure the keypad is put into its failed state with the server message and the
            // phone number, and the message is also toasted.
            mKeypad.setPasswordState(false, bean.getMessage(), cellphoneNumber);
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addConfirmPaymentInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // Sends the amount saved when confirm was tapped. A failed password check never
            // reaches applyForWithdraw.
            mPresenter.applyForWithdraw(token, money);
        } else {
            mKeypad.setPasswordState(false, bean.getMessage(), cellphoneNumber);
        }
    }

    @Override
    public void addPaymentAccountListInfo(BaseResponse<PayAccountListBean> bean) {
        if (bean.isSuccess()) {
            // Only the first account in the list is used and shown, so a successful reply is
            // expected to hold at least one entry.
            acc = bean.getData().get(0).getAccountNumber();
            bankName = bean.getData().get(0).getBankName();
            haveAcc = true;

            Glide.with(this).load(bean.getData().get(0).getBankLogo()).into(ivBank);
            int l = bean.getData().get(0).getAccountNumber().length();
            // Shows the bank name and the last four characters of the account number. For example,
            // an account ending in 1234 shows its bank name followed by 1234.
            tvBankAcc.setText("(" + bean.getData().get(0).getBankName() + " 尾号" + bean.getData().get(0).getAccountNumber().subSequence(l - 4, l) + ")");

            llRb2.setVisibility(View.VISIBLE);
            llNoAcc.setVisibility(View.GONE);
        } else {
            // A failed reply hides the account row, shows the bind prompt and clears haveAcc, so
            // confirm is refused.
            llRb2.setVisibility(View.GONE);
            llNoAcc.setVisibility(View.VISIBLE);
            haveAcc = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PayAccountListOnRefreshEvent event) {
        mPresenter.getPaymentAccountList(token);
    }

}
