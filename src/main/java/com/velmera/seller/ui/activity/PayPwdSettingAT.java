/*
 * Payment settings screen. It loads the seller's wallet through the presenter to learn whether a
 * payment password exists and which phone number goes with it. It then labels the action 设置 or 重置
 * and passes both values to PayPwdSetSmsAT on tap. Each PayPwdUpdateEvent received while
 * registered reloads the wallet, so the label follows a password change made on the later screens.
 * Every wallet request uses the token read in initView.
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
import com.velmera.seller.app.model.event.PayPwdUpdateEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PayPwdSettingContract;
import com.velmera.seller.presenter.presenterImpl.PayPwdSettingImpl;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPwdSettingAT extends BaseActivity<PayPwdSettingImpl> implements PayPwdSettingContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;

    String token;
    //    手机号
    String cellphoneNumber="";
    //是否已经设置过密码 true 是 false 否
    Boolean hasPaymentPassword;
    //钱包请求失败后是否已经重新请求过
    private boolean walletRetried;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_pwd_setting);
    }

    @Override
    protected void initData() {
        mPresenter.sellerWallet(token);
    }

    @Override
    public PayPwdSettingImpl getPresenter() {
        return new PayPwdSettingImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("支付设置");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Registered here and unregistered in onDestroy, so eventBusReceive is only called between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void sellerWalletSucceed(SingleBaseResponse<WalletBean> bean) {
        if (bean.isSuccess()){
            // Clearing the flag after a success gives a later failure its own single retry.
            walletRetried=false;
            // The Boolean stays null until this point, which is what the tap check on tv_set
            // relies on.
            hasPaymentPassword=bean.getData().isHasPaymentPassword();
            cellphoneNumber=bean.getData().getCellphoneNumber();
            if (!hasPaymentPassword){
                tvSet.setText("设置");
            }else {
                tvSet.setText("重置");
            }
        }else {
            // Requests the wallet again once after a failed response; further failures only show
            // the message until a later load succeeds.
            if (!walletRetried){
                walletRetried=true;
                mPresenter.sellerWallet(token);
            }
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_set:
                // Taps are ignored until a wallet response has set the flag and the number.
                if (hasPaymentPassword!=null && cellphoneNumber!=null){
                    startActivity(new Intent(this,PayPwdSetSmsAT.class).putExtra("cellphoneNumber",cellphoneNumber).putExtra("hasPaymentPassword",hasPaymentPassword));
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PayPwdUpdateEvent event) {
        // Reloads the wallet so hasPaymentPassword and the button label match the password that
        // was just set or reset.
        mPresenter.sellerWallet(token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
