/*
 * Shows the details of a request to leave the platform. The reason and note come from a sticky
 * QuitPlatformStatusBean, which QuitPlatformStatusAT posts before opening this screen. The payout
 * bank account is fetched through the presenter with the stored token; the first account is shown
 * with only its last four digits, and a bind prompt is shown when none exists.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PayAccountListContract;
import com.velmera.seller.presenter.presenterImpl.PayAccountListImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuitPlatformDetailsAT extends BaseActivity<PayAccountListImpl> implements PayAccountListContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tc_reason)
    TextView tc_reason;
    @BindView(R.id.tc_note)
    TextView tc_note;
    @BindView(R.id.tc_bank)
    TextView tc_bank;
    private String token;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_quit_platform_details);
    }

    @Override
    protected void initData() {
        /*获取银行账号*/
        mPresenter.getPaymentAccountList(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering delivers any stored sticky QuitPlatformStatusBean right away, so the reason
        // and note fill in without a request.
        EventBus.getDefault().register(this);
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        tv_title.setText("申请退出平台");
    }

    @Override
    public PayAccountListImpl getPresenter() {
        return new PayAccountListImpl();
    }

    @OnClick({R.id.ll_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Sticky, so the bean posted before this activity existed is still received at registration,
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(QuitPlatformStatusBean bean) {
        tc_note.setText(bean.getData().getQuitNote());
        tc_reason.setText(bean.getData().getQuitReason());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addPayAccountListInfo(BaseResponse<PayAccountListBean> bean) {
        // Only the first account is shown. A failed response, null data or an empty list all fall
        // back to the bind prompt.
        if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
            // Requires the account number to have at least four characters. For example,
            // "6222021234567890" has length 16, so subSequence(12, 16) gives "7890", shown as
            // "BankName(****7890)".
            int l = bean.getData().get(0).getAccountNumber().length();
            tc_bank.setText(bean.getData().get(0).getBankName() + "(****" + bean.getData().get(0).getAccountNumber().subSequence(l - 4, l) + ")");
        } else {
            tc_bank.setText("立即绑定");
        }
    }

    @Override
    public void addDelPayAccountListInfo(SingleBaseResponse bean) {

    }
}
