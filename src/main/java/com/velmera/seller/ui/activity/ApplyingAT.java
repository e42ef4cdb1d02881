/*
 * Drives the store tab's landing screen from the persisted application status. onRefresh requests
 * the status. A successful addSellerUserInfoStatus stores it, and decStatus then chooses between
 * the not-applied panel and the applying panel with code-specific texts. decStatus also requests
 * seller info so getSellerUserInfoSucceed can show the store name and stop the spinner. Bus events
 * refresh the status or close the screen, for logout or an opened store.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.app.model.event.ApplySucceedEvent;
import com.velmera.seller.app.model.event.ExitLoginEvent;
import com.velmera.seller.app.model.event.StoreOpenSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ApplyInfoContract;
import com.velmera.seller.presenter.presenterImpl.ApplyInfoImpl;
import com.velmera.seller.ui.view.TabBar_Mains;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyingAT extends BaseActivity<ApplyInfoImpl> implements ApplyInfoContract.View, SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.tab_store)
    TabBar_Mains tabStore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_applying)
    LinearLayout llApplying;
    @BindView(R.id.ll_not_apply)
    LinearLayout llNotApply;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private String token;
    private SingleBaseResponse<SellerUserInfo> sellerUserInfo;
    String shopStatus;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_applying);
    }

    @Override
    protected void initData() {

    }

    @Override
    public ApplyInfoImpl getPresenter() {
        return new ApplyInfoImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the selected icon on this tab and turns the left header button into the settings
        // entry (see the ll_left click).
        tabStore.setIcon(getResources().getDrawable(R.mipmap.icon_main_store_on));
        ivLeft.setImageResource(R.mipmap.icon_setting);
        EventBus.getDefault().register(this);
        // Falls back to the literal "token" when none is stored.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        srl.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        srl.setOnRefreshListener(this);
        // Loads the first status without the pull gesture.
        onRefresh();
    }

    /**
     * Decides from the persisted value, not from a response object. For example, a status saved as
     * "null" shows the not-applied panel. "00", "03" and "04" each set their own texts. Any other
     * value, including the default "shopstatus", shows the applying panel and leaves the texts as
     * they were.
     */
    private void decStatus() {
        shopStatus = (String) SharedPreferencesUtils.getParam(this, "shopstatus", "shopstatus");
        if (shopStatus.equals("null")) {
            // The spinner stops here because this branch starts no info request. The other branch
            // relies on getSellerUserInfoSucceed to stop it.
            srl.setRefreshing(false);
            llApplying.setVisibility(View.GONE);
            llNotApply.setVisibility(View.VISIBLE);
        } else {
            // Fetched only while an application exists, to fill tvStoreName.
            mPresenter.getSellerUserInfo(token);
            llApplying.setVisibility(View.VISIBLE);
            llNotApply.setVisibility(View.GONE);
            switch (shopStatus) {
                case "00":
                    tvText1.setText("我们将在2-3个工作日内审核完成，请耐心等待！");
                    // The link text and its tail are cleared, so a screen that earlier showed "03"
                    // or "04" does not keep a stale clickable prompt.
                    tvText2.setText("");
                    tvText3.setText("");
                    tvStatus.setText("审核中");
                    break;
                case "03":
                    tvText1.setText("恭喜你，审核通过，快去");
                    tvText2.setText("完善店铺信息");
                    tvText3.setText("开启店铺吧！");
                    tvStatus.setText("审核通过");
                    break;
                case "04":
                    tvText1.setText("您的店铺审核未通过，请");
                    tvText2.setText("修改信息");
                    tvText3.setText("后重新提交");
                    tvStatus.setText("审核未通过");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_apply, R.id.tv_status, R.id.tv_text2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_text2:
                // tv_text2 acts as a link whose target depends on the status: "04" opens
                // ApplyInfoAT, and "03" opens StoreInfoAT with extra "sourse" set to 0. For "00",
                // and before any status is read, the click does nothing.
                if ("04".equals(shopStatus)) {
                    startActivity(new Intent(this, ApplyInfoAT.class));
                }
                if ("03".equals(shopStatus)) {
                    startActivity(new Intent(this, StoreInfoAT.class).putExtra("sourse", 0));
                }
                break;
            case R.id.ll_left:
                startActivity(new Intent(this, SettingAT.class));
                break;
            case R.id.tv_apply:
                startActivity(new Intent(this, ApplyAT.class));
                break;
            case R.id.tv_status:
                startActivity(new Intent(this, ApplyInfoAT.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ExitLoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ApplySucceedEvent event) {
        // After a new submission only the status is re-fetched. decStatus then re-requests the
        // info.
        mPresenter.getSellerUserInfoStatus(token);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StoreOpenSuccessEvent event) {
        finish();
    }

    @Override
    public void addSellerUserInfoStatus(SingleBaseResponse<SellerInfoBean> bean) {
        if (bean.isSuccess()) {
            SharedPreferencesUtils.setParam(this, "shopstatus", String.valueOf(bean.getData().getStatus()));
            // On failure the panels keep their previous state, and only the spinner is stopped.
            decStatus();
        } else {
            ToastUitl.showShort(bean.getMessage());
            srl.setRefreshing(false);
        }
    }

    @Override
    public void getSellerUserInfoSucceed(SingleBaseResponse<SellerUserInfo> sellerUserInfo) {
        if (sellerUserInfo.isSuccess()) {
            tvStoreName.setText(sellerUserInfo.getData().getShopTitle());
            this.sellerUserInfo = sellerUserInfo;
        }
        // Runs on success and failure alike, ending the refresh that decStatus continued.
        srl.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getSellerUserInfoStatus(token);

    }
}
