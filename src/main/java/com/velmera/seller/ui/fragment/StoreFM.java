/*
 * Store home tab: asks the InfoImpl presenter for the shop profile, then shows its logo and title
 * and saves the title, phone and logo URL to shared preferences. The profile is reloaded on three
 * paths: first display, pull-to-refresh after a two-second delay, and a sticky
 * StoreInfoRefreshEvent. Menu rows open management screens or show a toast, and the role stored at
 * login decides whether staff management opens. initView registers with EventBus and onDestroy
 * unregisters and clears pending handler work, so those two steps must stay paired.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.event.ShowProductFMEvent;
import com.velmera.seller.app.model.event.StoreInfoRefreshEvent;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.InfoContract;
import com.velmera.seller.presenter.presenterImpl.InfoImpl;
import com.velmera.seller.ui.activity.CircleManageAT;
import com.velmera.seller.ui.activity.CustomerManageAT;
import com.velmera.seller.ui.activity.OrderListManageAT;
import com.velmera.seller.ui.activity.ProductClassifyAT;
import com.velmera.seller.ui.activity.QRCodeAT;
import com.velmera.seller.ui.activity.SellerShopAT;
import com.velmera.seller.ui.activity.ServiceListAT;
import com.velmera.seller.ui.activity.SettingAT;
import com.velmera.seller.ui.activity.StaffManageAT;
import com.velmera.seller.ui.activity.StatisticsMainAT;
import com.velmera.seller.ui.activity.StoreAuthAT;
import com.velmera.seller.ui.activity.StoreInfoAT;
import com.velmera.seller.ui.activity.WalletManageAT;
import com.velmera.seller.ui.view.GlideCircleTransform;
import com.velmera.seller.ui.view.GlideRoundTransform;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFM extends BaseFragment<InfoImpl> implements SwipeRefreshLayout.OnRefreshListener, InfoContract.View {
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_shopTitle)
    TextView tvShopTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    String token;
    @BindView(R.id.setting)
    ImageView setting;
    /**
     * Runs the delayed refresh. Its pending callbacks are removed in onDestroy, so the delayed
     * reload cannot run after the fragment is gone.
     */
    private Handler handler = new Handler();
    InfoBean bean;
    /**
     * Read from preferences with -1 as the default. A value of 1 blocks the staff management
     * screen.
     */
    private Integer roleId;

    //这是个简单工厂模式，用来实例化Fragment
    public static StoreFM newInstance() {
        Bundle args = new Bundle();
        StoreFM fragment = new StoreFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public InfoImpl getPresenter() {
        return new InfoImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_store;
    }

    @Override
    public void initView() {
        srl.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        // The subscriber is sticky, so registering delivers any StoreInfoRefreshEvent that was
        // already posted straight away.
        EventBus.getDefault().register(this);
        srl.setOnRefreshListener(this);
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        roleId = (Integer) SharedPreferencesUtils.getParam(getContext(), "roleId", -1);

    }

    @Override
    protected void initData() {
        mPresenter.info(token);
    }

    @OnClick({R.id.iv_store, R.id.ll_preview, R.id.ll_goods_classify, R.id.ll_welconeto_expect, R.id.ll_distribution_manage, R.id.ll_return_goods, R.id.ll_staff_manage, R.id.ll_order_manage, R.id.ll_qr, R.id.ll_customer_manage, R.id.ll_wallet_manage, R.id.setting, R.id.ll_goods_manage, R.id.ll_data_statistics, R.id.ll_push, R.id.ll_merchant_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_store:
                startActivity(new Intent(getContext(), StoreInfoAT.class).putExtra("sourse", 1));
                break;
            case R.id.ll_preview:
                startActivity(new Intent(getContext(), SellerShopAT.class));
                break;
            case R.id.ll_welconeto_expect:
                ToastUitl.showLong("功能模块正在开发中，敬请期待...");
                break;
            case R.id.ll_distribution_manage:
                ToastUitl.showShort("功能模块正在开发中，敬请期待...");
                break;
            case R.id.ll_return_goods:
                startActivity(new Intent(getContext(), ServiceListAT.class));
                break;
            case R.id.ll_staff_manage:
                //员工账号不能进入此选项

                if (roleId == 1) {
                    ToastUitl.showLong("员工账号不能查看");
                } else {
                    startActivity(new Intent(getContext(), StaffManageAT.class));
                }

                break;
            case R.id.ll_order_manage:
                startActivity(new Intent(getContext(), OrderListManageAT.class));
                break;
            case R.id.ll_customer_manage:
                startActivity(new Intent(getContext(), CustomerManageAT.class));
                break;
            case R.id.ll_wallet_manage:
                startActivity(new Intent(getContext(), WalletManageAT.class));
                break;
            case R.id.ll_data_statistics:
                startActivity(new Intent(getContext(), StatisticsMainAT.class));
                break;
            case R.id.ll_qr:
                startActivity(new Intent(getContext(), QRCodeAT.class));
                break;
            case R.id.ll_push:
                startActivity(new Intent(getContext(), CircleManageAT.class));
                break;
            case R.id.ll_merchant_auth:
                startActivity(new Intent(getContext(), StoreAuthAT.class));
                break;
            case R.id.ll_goods_classify:
                startActivity(new Intent(getContext(), ProductClassifyAT.class));
                break;
            case R.id.ll_goods_manage:
                // Instead of opening a screen, this posts a plain, non-sticky event, so it reaches
                // only subscribers registered at that moment.
                EventBus.getDefault().post(new ShowProductFMEvent());
                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), SettingAT.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Waits 2000 ms, then sends the request and stops the spinner in the same runnable. The
        // spinner therefore stops when the request is sent, not when its answer arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.info(token);
                srl.setRefreshing(false);
            }
        }, 2000);

    }


    @Override
    public void addMyinfo(SingleBaseResponse<InfoBean> infoBean) {
        if (infoBean.isSuccess()) {
            bean = infoBean.getData();
            // A real logo gets a center crop plus corners rounded with radius 10. A null logo
            // loads the bundled default avatar with a circle crop instead. Only a real logo URL is
            // written to headImageUrl, so with a null logo the previously saved value stays.
            if (infoBean.getData().getShopLogo() != null) {
                Glide.with(this).load(infoBean.getData().getShopLogo())
                        .transform(new BitmapTransformation[]{new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 10)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(ivStore);
                SharedPreferencesUtils.setParam(getContext(), "headImageUrl", infoBean.getData().getShopLogo());
            } else {
                Glide.with(this).load(Integer.valueOf(R.mipmap.ease_default_avatar))
                        .transform(new BitmapTransformation[]{new CenterCrop(getContext()), new GlideCircleTransform(getContext())})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(ivStore);
            }
            tvShopTitle.setText(infoBean.getData().getShopTitle());
            // The shop title is saved under "username" and the cellphone number under "phone" on
            // every successful load.
            SharedPreferencesUtils.setParam(getContext(), "username", infoBean.getData().getShopTitle());
            SharedPreferencesUtils.setParam(getContext(), "phone", infoBean.getData().getCellphoneNumber());
        } else {
            ToastUitl.showShort(infoBean.getMessage());
        }
    }

    /**
     * Runs on the main thread. The sticky event is not removed after delivery, so each later
     * registration, for example a recreated fragment, triggers another reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StoreInfoRefreshEvent storeInfoRefreshEvent) {
        mPresenter.info(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a delayed refresh
        // that would otherwise touch srl and the presenter after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
