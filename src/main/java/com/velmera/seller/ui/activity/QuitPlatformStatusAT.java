/*
 * Shows the status of the seller's request to leave the platform and lets them cancel it or open
 * its details. The status bean arrives as a sticky event when the activity registers with
 * EventBus, and no request is made for it. Cancelling goes through the presenter with the stored
 * token and closes the screen on success. Tapping the item re-posts the same bean as sticky and
 * opens QuitPlatformDetailsAT, which reads it the same way.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.QuitPlatformStatusContract;
import com.velmera.seller.presenter.presenterImpl.QuitPlatformStatusImpl;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuitPlatformStatusAT extends BaseActivity<QuitPlatformStatusImpl> implements QuitPlatformStatusContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.cancel_apply)
    TextView cancel_apply;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    private String token;
    /**
     * Null until the sticky event arrives; it is kept so the item click can pass it on to the
     * details screen.
     */
    private QuitPlatformStatusBean bean;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_quit_platform_status);
    }

    /**
     * Left empty because the status comes from the sticky event received at registration, not from
     * a load here.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering delivers any stored sticky status bean immediately to eventBusReceive.
        EventBus.getDefault().register(this);
        tv_title.setText("申请退出平台");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @Override
    public QuitPlatformStatusImpl getPresenter() {
        return new QuitPlatformStatusImpl();
    }

    @OnClick({R.id.ll_left, R.id.cancel_apply, R.id.linear_item})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.cancel_apply:
                mPresenter.loadCancelQuitPlatformInfo(token);
                break;
            case R.id.linear_item:
                // Posted before starting the details screen so the bean is already stored when
                // that screen registers its sticky subscriber.
                EventBus.getDefault().postSticky(bean);
                startActivity(new Intent(this, QuitPlatformDetailsAT.class));
                break;
        }
    }

    @Override
    public void addCancelQuitPlatformInfo(SingleBaseResponse bean) {
        // On success the screen closes and the server message is shown; on failure only the
        // message is shown.
        if (bean.isSuccess()) {
            finish();
            ToastUitl.showShort(bean.getMessage());
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(QuitPlatformStatusBean bean) {
        this.bean = bean;
        // Status "1" means pending and "2" means approved; any other value is shown as rejected.
        if (bean.getData().getStatus().equals("1")) {
            tv_status.setText("申请中");

        } else if (bean.getData().getStatus().equals("2")) {
            tv_status.setText("申请通过");
        } else {
            tv_status.setText("申请拒绝");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
