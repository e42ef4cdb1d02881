/*
 * Shows the details of one withdrawal bill. initView reads the saved token and the bill id from
 * the launching intent. initData asks the presenter for that bill, and the presenter's reply comes
 * back through getWithdrawBillSucceed, which fills the views. Only the left title-bar button does
 * anything; it closes the screen.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.WalletDetailWithdrawBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletDetailWithdrawContract;
import com.velmera.seller.presenter.presenterImpl.WalletDetailWithdrawImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailWithdrawAT extends BaseActivity<WalletDetailWithdrawImpl> implements WalletDetailWithdrawContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    @BindView(R.id.tv_acc)
    TextView tvAcc;

    /**
     * Bill id from the intent extra "sellerWalletInfoId". It defaults to 0 when the extra is
     * missing, and that 0 is still sent in the request.
     */
    Integer sellerWalletInfoId;
    String token;
    WalletDetailWithdrawBean bean;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_wallet_detail_withdraw);
    }

    @Override
    protected void initData() {
        // Reads token and sellerWalletInfoId, so it relies on initView having set both before this
        // call.
        mPresenter.getWithdrawBill(token, sellerWalletInfoId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("账单详情");
        // When no token was saved, the literal "token" is returned and still sent as the token.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        sellerWalletInfoId = getIntent().getIntExtra("sellerWalletInfoId", 0);

    }

    @Override
    public WalletDetailWithdrawImpl getPresenter() {
        return new WalletDetailWithdrawImpl();
    }


    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getWithdrawBillSucceed(SingleBaseResponse<WalletDetailWithdrawBean> bean) {
        if (bean.isSuccess()) {
            this.bean = bean.getData();

            // Only "bank" and "alipay" set the logo, name and account views; any other type leaves
            // them as laid out. Money, time and withdraw id below are filled for every type.
            switch (bean.getData().getAccountType()) {
                case "bank": {
                    ivLogo.setImageResource(R.mipmap.icon_unionpay);
                    tvName.setText(bean.getData().getBankName());
                    // Shows the bank name followed by the last four characters of the account
                    // number. For example, an account ending in 1234 shows the bank name then
                    // 1234. substring needs at least four characters here.
                    tvAcc.setText(bean.getData().getBankName() + bean.getData().getAccountNumber().substring(bean.getData().getAccountNumber().length()-4,bean.getData().getAccountNumber().length()));
                    break;
                }
                case "alipay": {
                    ivLogo.setImageResource(R.mipmap.icon_alipay);
                    tvName.setText("支付宝");
                    tvAcc.setText("支付宝"+bean.getData().getAccountNumber().substring(bean.getData().getAccountNumber().length()-4,bean.getData().getAccountNumber().length()));
                    break;
                }
                default:
                    break;
            }
            tvMoney.setText(PriceUtil.priceFormat(bean.getData().getMoney().doubleValue()));
            tvTime.setText(bean.getData().getCreateTime());
            // withdrawId is shown through toString, so the response must carry a non-null id.
            tvWalletId.setText(bean.getData().getWithdrawId().toString());
        } else {
            // On a failed response only the server message is toasted and the detail views keep
            // their layout defaults.
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
