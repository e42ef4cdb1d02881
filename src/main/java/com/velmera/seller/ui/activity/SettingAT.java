/*
 * The settings screen shows the cache size, clears the cache, and opens the about, feedback,
 * exit-application and password screens. It also logs out. initView reads the saved token and role
 * from preferences. initData uses that token to ask the presenter for the quit-platform status,
 * which the presenter returns through addQuitPlatformStatusInfo into the bean field. The
 * exit-application click reads that bean to decide which screen to open. Logging out clears
 * preferences, broadcasts ExitLoginEvent, then signs out of the chat helper before returning to
 * login.
 */
package com.velmera.seller.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.app.model.event.ExitLoginEvent;
import com.velmera.seller.app.model.event.UpdataPwdEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.emchat.helper.DemoHelper;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SettingContract;
import com.velmera.seller.presenter.presenterImpl.SettingImpl;
import com.velmera.seller.ui.view.TextPopup;
import com.velmera.seller.utils.DataCleanUtils;
import com.velmera.seller.utils.ToastUitl;
import com.hyphenate.EMCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingAT extends BaseActivity<SettingImpl> implements SettingContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_updata_pwd)
    LinearLayout llUpdataPwd;
    /**
     * Popup is rebuilt on every clean-cache click and kept here only as the latest instance.
     */
    TextPopup textPopup;
    private String token;
Integer roleId;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_setting);
    }

    @Override
    protected void initData() {
        // token is assigned only in initView, so the value sent here depends on initView having
        // run first.
        mPresenter.loadQuitPlatformStatusInfo(token);
    }

    @Override
    public SettingImpl getPresenter() {
        return new SettingImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        vTitleLine.setVisibility(View.GONE);
        // The default "token" is the marker for "no saved token"; SplashAT tests for this same
        // string to send the user to login.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The default -1 makes any account without a stored role fail the roleId == 0 checks
        // below.
        roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);
        // If the size cannot be computed, the exception is only printed and the label keeps its
        // layout text.
        try {
            tvCache.setText(DataCleanUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_left, R.id.ll_check_updata, R.id.ll_clean_cache, R.id.ll_about_us, R.id.ll_complain_suggest, R.id.ll_apply_exit, R.id.ll_updata_pwd, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_check_updata:
                ToastUitl.showShort("功能模块正在开发中，敬请期待...");
                break;
            case R.id.ll_clean_cache:
                textPopup = new TextPopup(this, "提示", "您要清理缓存吗?", "取消", "确定");
                textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                    @Override
                    public void left() {
                    }

                    @Override
                    public void right() {
                        // The size is read again after clearing so the label shows the new total
                        // rather than the old one.
                        DataCleanUtils.clearAllCache(getBaseContext());
                        try {
                            tvCache.setText(DataCleanUtils.getTotalCacheSize(getApplicationContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUitl.showShort("缓存已清理");
                    }
                });
                textPopup.showPopupWindow();
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsAT.class));
                break;
            case R.id.ll_complain_suggest:
                startActivity(new Intent(this, SuggestAT.class));
                break;
            case R.id.ll_apply_exit:
                // Only role 0 may apply to exit; every other role, including the -1 default, gets
                // the permission toast.
                if (roleId == 0) {
                    // bean is still null if the status callback has not arrived or never came. In
                    // that case, as when the status is unsuccessful, the user goes to QuitSellerAT
                    // instead.
                    if (bean != null && bean.isSuccess()) {
                        // Posted sticky so QuitPlatformStatusAT still receives the bean when it
                        // subscribes after starting.
                        EventBus.getDefault().postSticky(bean);
                        startActivity(new Intent(this, QuitPlatformStatusAT.class));
                    } else {
                        startActivity(new Intent(this, QuitSellerAT.class));
                    }
                } else {
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                }
                break;
            case R.id.ll_updata_pwd:
                // Sticky post before startActivity lets a subscriber that registers in the next
                // screen still get the event.
                EventBus.getDefault().postSticky(new UpdataPwdEvent());
                startActivity(new Intent(this, ForgetPwdSmsAT.class));
                break;
            case R.id.tv_exit_login:
                // Preferences are cleared before the chat logout. If that logout fails, the saved
                // token is already gone and the user stays on this screen with an error toast.
                SharedPreferencesUtils.clear(this);
                EventBus.getDefault().post(new ExitLoginEvent());
                logout();
                break;
        }
    }

    void logout() {
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        // Touching outside cannot dismiss the dialog; only the logout callbacks close it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

                // runOnUiThread puts the dismissal and navigation on the main thread, whichever
                // thread the callback uses.
                runOnUiThread(new Runnable() {

                    public void run() {
                        pd.dismiss();
                        // show login screen
                        startActivity(new Intent(SettingAT.this, LoginAT.class));
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(SettingAT.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Filled only by addQuitPlatformStatusInfo; read by the exit-application click.
     */
    private QuitPlatformStatusBean bean;

    @Override
    public void addQuitPlatformStatusInfo(QuitPlatformStatusBean bean) {
        this.bean = bean;
    }
}
