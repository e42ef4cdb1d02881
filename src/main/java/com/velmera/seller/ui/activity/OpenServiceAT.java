/*
 * Shows the fee to open the platform service and passes it on to payment. initData asks the
 * presenter for the amount with token and "0", and getNeedPayMoneySucceed stores and shows it. The
 * open button starts PaySelectAT with source 0 and that amount, and an OpenServiceSuccessEvent
 * closes this screen.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OpenServiceBean;
import com.velmera.seller.app.model.event.OpenServiceSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.OpenServiceContract;
import com.velmera.seller.presenter.presenterImpl.OpenServiceImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenServiceAT extends BaseActivity<OpenServiceImpl> implements OpenServiceContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Null until getNeedPayMoneySucceed gets a successful reply; the open button sends whatever
     * value it holds then.
     */
    Double money;
    private String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_open_service);
    }

    @Override
    protected void initData() {
        // Needs the token that initView reads from preferences.
        mPresenter.getNeedPayMoney(token, "0");
    }

    @Override
    public OpenServiceImpl getPresenter() {
        return new OpenServiceImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered so that eventBusReceive can close this screen once the service is opened.
        EventBus.getDefault().register(this);
        tvTitle.setText("开启平台服务");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @OnClick({R.id.ll_left, R.id.tv_open_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_open_service:
                Intent intent = new Intent(this, PaySelectAT.class);
                intent.putExtra("source", 0);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }
    }

    //接收开启平台服务成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(OpenServiceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getNeedPayMoneySucceed(SingleBaseResponse<OpenServiceBean> bean) {
        if (bean.isSuccess()) {
            money = bean.getData().getMoney();
            // Formatted by PriceUtil from the double value; on failure the server message is
            // toasted instead.
            tvMoney.setText(PriceUtil.priceFormat(money.doubleValue()));
        } else ToastUitl.showShort(bean.getMessage());
    }
}
