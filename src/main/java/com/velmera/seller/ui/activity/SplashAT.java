/*
 * The launch screen shows full screen, then waits 1500 ms before routing. With no saved token it
 * opens login. Otherwise it asks the presenter for the seller's info, and addSellerUserInfoStatus
 * saves the shop status and picks the next screen from that status and the saved role.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SplashContract;
import com.velmera.seller.presenter.presenterImpl.SplashImpl;

/**
 * 启动界面
 */
public class SplashAT extends BaseActivity<SplashImpl> implements SplashContract.View {
    /**
     * Static, so one handler serves every instance. A pending runnable still holds the activity
     * that posted it until it fires.
     */
    private static Handler mHandle = new Handler();

    @Override
    public void initContentView() {
        setContentView(R.layout.at_splash);
    }

    @Override
    protected void initData() {
    }

    @Override
    public SplashImpl getPresenter() {
        return new SplashImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    private void init() {
        mHandle.postDelayed(new Runnable() {
            public void run() {
                // If the user left during the delay, no navigation or request is made.
                if (!isFinishing()) {
                    String token = (String) SharedPreferencesUtils.getParam(SplashAT.this, "token", "token");
                    // "token" is the default returned when no token is saved; SettingAT reads it
                    // with the same default.
                    if (token.equals("token")) {
                        startActivity(new Intent(SplashAT.this, LoginAT.class));
                        overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                        finish();
                    } else {
                        mPresenter.getSellerUserInfoStatus(token);
                    }

                }
            }
        }, 1500);
    }

    //处理用户信息状态
    @Override
    public void addSellerUserInfoStatus(SingleBaseResponse<SellerInfoBean> bean) {
        // On an unsuccessful response nothing happens and the splash screen stays open.
        if (bean.isSuccess()) {
            // A null status is stored as the string "null", so the read below never yields null
            // and falls through to the role check.
            if (bean.getData().getStatus() == null){
                SharedPreferencesUtils.setParam(this, "shopstatus", "null");
            }else{
                SharedPreferencesUtils.setParam(SplashAT.this, "shopstatus", bean.getData().getStatus());
            }
            String shopStatus = (String) SharedPreferencesUtils.getParam(this, "shopstatus", "shopstatus");
            Integer roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);
            // Statuses "01" and "03" go straight to MainActivity. For any other status, role 0
            // goes to ApplyingAT and other roles go to MainActivity. For example, status "null"
            // with roleId 0 opens ApplyingAT, while roleId -1 opens MainActivity.
            if (shopStatus.equals("01")) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (shopStatus.equals("03")) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                if (roleId == 0) {
                    startActivity(new Intent(this, ApplyingAT.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            finish();
        }
    }
}
