/*
 * Wallet home screen. It loads the seller's balance and payment-password state through the
 * presenter, then routes to the withdraw, bill list and password-setting screens.
 * sellerWalletSucceed stores hasPaymentPassword and cellphoneNumber, which the settings button
 * later passes on as extras. The activity registers on EventBus in initView and unregisters in
 * onDestroy. While registered, each WithdrawSuccessEvent triggers a wallet reload, so the shown
 * balance follows a finished withdrawal.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.app.model.event.WithdrawSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletManageContract;
import com.velmera.seller.presenter.presenterImpl.WalletManageImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletManageAT extends BaseActivity<WalletManageImpl> implements WalletManageContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    String token;
    /**
     * Role read from preferences, -1 when absent. Only the value 0 may open the withdraw screen.
     */
    Integer roleId;
    /**
     * Null until a wallet load succeeds. The settings button treats null as "data not here yet".
     */
    Boolean hasPaymentPassword;
    /**
     * Set together with hasPaymentPassword from a successful wallet response and passed to the
     * password settings screen.
     */
    String cellphoneNumber = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.at_wallet_manage);
    }

    @Override
    protected void initData() {
        mPresenter.sellerWallet(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("钱包管理");
        tvRight.setText("设置");
        // Must stay paired with the unregister in onDestroy so eventBusReceive only runs while
        // this screen exists.
        EventBus.getDefault().register(this);
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);
    }

    @Override
    public WalletManageImpl getPresenter() {
        return new WalletManageImpl();
    }


    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_withdraw, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Before the wallet data arrives, a tap only retries the load. The user has to tap
                // again after it succeeds to reach the settings screen.
                if (hasPaymentPassword == null) {
                    mPresenter.sellerWallet(token);
                } else {
                    startActivity(new Intent(this, PayPwdSettingAT.class)
                            .putExtra("hasPaymentPassword", hasPaymentPassword)
                            .putExtra("cellphoneNumber", cellphoneNumber));
                }
                break;
            case R.id.tv_withdraw:
                // Any role other than 0, including the -1 default, gets the no-permission toast
                // instead of the withdraw screen.
                if (roleId == 0) {
                    startActivity(new Intent(this, WalletWithdrawAT.class));
                } else {
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                }
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, WalletDetailListAT.class));
                break;
        }
    }

    @Override
    public void sellerWalletSucceed(SingleBaseResponse<WalletBean> bean) {
        if (bean.isSuccess()) {
            // The balance text is prefixed with the yen sign and formatted by PriceUtil from the
            // double value.
            tvMoney.setText("¥ " + PriceUtil.priceFormat(bean.getData().getMoney().doubleValue()));
            hasPaymentPassword = bean.getData().isHasPaymentPassword();
            cellphoneNumber = bean.getData().getCellphoneNumber();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(WithdrawSuccessEvent event) {
        mPresenter.sellerWallet(token);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
