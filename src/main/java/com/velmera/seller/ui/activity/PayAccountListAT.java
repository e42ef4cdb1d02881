/*
 * Shows the seller's payment account and lets them bind or unbind it. initData asks
 * PayAccountListImpl for the account list. addPayAccountListInfo then shows the first entry's bank
 * logo, bank name and last four digits, or an unbound state when the call fails. The label of
 * tv_bank_set doubles as the screen's state: it decides whether a click opens SetBankAccountAT or
 * the PopupUnbindBank confirmation, whose item click deletes the remembered account id. The list
 * is fetched again after a successful delete or when a PayAccountListOnRefreshEvent arrives on the
 * EventBus.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.event.PayAccountListOnRefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PayAccountListContract;
import com.velmera.seller.presenter.presenterImpl.PayAccountListImpl;
import com.velmera.seller.ui.view.PopupUnbindBank;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayAccountListAT extends BaseActivity<PayAccountListImpl> implements PayAccountListContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank_acc)
    TextView tvBankAcc;
    @BindView(R.id.tv_bank_set)
    TextView tvBankSet;

    private String token;
    /**
     * Id of the first listed account, stored by addPayAccountListInfo and sent by the unbind
     * popup; it stays 0 until a successful list response arrives.
     */
    private int id;

    private PopupUnbindBank unbindBank;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_pay_account_list);
    }

    @Override
    protected void initData() {
        mPresenter.getPaymentAccountList(token);
    }

    @Override
    public PayAccountListImpl getPresenter() {
        return new PayAccountListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置收款账户");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Paired with the unregister in onDestroy; without this registration eventBusReceive would
        // never be called.
        EventBus.getDefault().register(this);

        unbindBank = new PopupUnbindBank(this);
        unbindBank.setOnListPopupItemClickListener(new PopupUnbindBank.OnListPopupItemClickListener() {
            @Override
            public void onItemClick() {
                mPresenter.delPaymentAccount(token,id);

            }
        });

    }

    @OnClick({R.id.ll_left, R.id.tv_bank_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_bank_set:

                // addPayAccountListInfo sets this label, so comparing it with the bind text tells
                // whether no account is currently shown.
                if (tvBankSet.getText().toString().equals("立即绑定")) {
                    startActivity(new Intent(this, SetBankAccountAT.class));
                } else {
                    unbindBank.showPopupWindow();
                }


                break;
        }
    }

    @Override
    public void addPayAccountListInfo(BaseResponse<PayAccountListBean> list) {

        if (list.isSuccess()) {
            Glide.with(this).load(list.getData().get(0).getBankLogo()).into(ivBank);
            id=list.getData().get(0).getId();

            // Used to cut the last four characters: for a 16-character number, subSequence(12, 16)
            // yields characters 12 to 15.
            int l = list.getData().get(0).getAccountNumber().length();

            tvBankAcc.setText("(" + list.getData().get(0).getBankName() + " " + "尾号" + list.getData().get(0).getAccountNumber().subSequence(l - 4, l) + ")");
            tvBankSet.setText("解除绑定");
        } else {
            tvBankAcc.setText("(尚未绑定)");
            tvBankSet.setText("立即绑定");

        }

    }

    @Override
    public void addDelPayAccountListInfo(SingleBaseResponse bean) {

        // On success the list is requested again, which resets the labels, and the popup closes;
        // on failure the popup stays open and the server message is shown.
        if (bean.isSuccess()){
            ToastUitl.show("成功解除绑定",1000);

            mPresenter.getPaymentAccountList(token);
            unbindBank.dismiss();

        }else {
            ToastUitl.show(bean.getMessage(),1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the follow-up response updates views; the event is only
     * a signal and its contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PayAccountListOnRefreshEvent event) {
        mPresenter.getPaymentAccountList(token);
    }

}
