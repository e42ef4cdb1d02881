/*
 * Shows the about-us screen: it sets the title and the app version, then asks the presenter for
 * the about-us content using the stored token. The presenter answers through addAboutUsInfo, which
 * fills the logo, details and contact lines on success and shows the server message otherwise. The
 * back button only closes the activity.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.AboutUsBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.AboutUsContract;
import com.velmera.seller.presenter.presenterImpl.AboutUsImpl;
import com.velmera.seller.utils.ToastUitl;
import com.velmera.seller.utils.VersionUtils;

public class AboutUsAT extends BaseActivity<AboutUsImpl> implements AboutUsContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.wechat_id)
    TextView wechat_id;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Read from shared preferences in initView and used in initData, so initView has to run first
     * or the request goes out with a null token.
     */
    private String token;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_about_us);
    }

    @Override
    protected void initData() {
        mPresenter.getAboutMeInfo(token);
    }

    @Override
    public AboutUsImpl getPresenter() {
        return new AboutUsImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("关于我们");
        tvVersion.setText(VersionUtils.getVersion(this));
        // The stored value is cast to String, so a non-String value under this key throws
        // ClassCastException.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }


    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        // Only ll_left is bound through @OnClick, so this switch has exactly one case.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void addAboutUsInfo(SingleBaseResponse<AboutUsBean> bean) {
        // The data getters are called only on success, so a failed response never reaches getData.
        if (bean.isSuccess()) {
            // DiskCacheStrategy.ALL makes Glide cache both the source image and the resized one on
            // disk.
            Glide.with(this).load(bean.getData().getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgLogo);
            details.setText(bean.getData().getDetails());
            // String concatenation turns a null field into the text "null", so a missing WeChat ID
            // shows as "微信公众号：null". The phone and email lines behave the same way.
            wechat_id.setText("微信公众号：" + bean.getData().getWechatId());
            phone.setText("电话：" + bean.getData().getCellphoneNumber());
            email.setText("邮箱：" + bean.getData().getEmail());
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
