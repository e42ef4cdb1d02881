/*
 * Shows the seller's submitted store application as a read-only form that can be pulled down to
 * reload. Loading is a chain: onRefresh asks the presenter for seller info with the stored token.
 * A successful getSellerUserInfoSucceed fills the form, keeps the response and only then requests
 * the status. addSellerUserInfoStatus persists the status and, for code "04", shows the right-hand
 * action and any failure reason. The right-hand action reuses the kept response. An
 * ApplySucceedEvent restarts the whole chain.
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
import com.velmera.seller.app.model.event.SellerUserInfoEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.component.ImageLoader;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ApplyInfoContract;
import com.velmera.seller.presenter.presenterImpl.ApplyInfoImpl;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyInfoAT extends BaseActivity<ApplyInfoImpl> implements ApplyInfoContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.et_store_name)
    TextView etStoreName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_type_detail)
    TextView etTypeDetail;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @BindView(R.id.tv_type_detail)
    TextView tvTypeDetail;
    @BindView(R.id.ll_type_detail_select)
    LinearLayout llTypeDetailSelect;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.et_detailedAddress)
    TextView etDetailedAddress;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.et_sale_goods)
    TextView etSaleGoods;
    @BindView(R.id.et_shopDescription)
    TextView etShopDescription;
    @BindView(R.id.et_principal)
    TextView etPrincipal;
    @BindView(R.id.et_idcard)
    TextView etIdcard;
    @BindView(R.id.et_recommend_num)
    TextView etRecommendNum;
    @BindView(R.id.social_code)
    TextView socialCode;
    @BindView(R.id.law_person)
    TextView lawPerson;
    @BindView(R.id.iv_businessLicensePicUrl)
    ImageView ivBusinessLicensePicUrl;
    @BindView(R.id.door_img)
    ImageView doorImg;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    /**
     * The last successful info response. addSellerUserInfoStatus reads it, and the right-hand
     * click forwards it.
     */
    private SingleBaseResponse<SellerUserInfo> sellerUserInfo;
    private String token;
    /**
     * Null until the first status callback runs. It then holds the persisted status string.
     */
    private String shopStatus;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void initContentView() {

        setContentView(R.layout.at_apply_info);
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
        EventBus.getDefault().register(this);
        tvTitle.setText("入驻轻松开店");
        // Falls back to the literal "token" when no token has been stored.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        sw.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        sw.setOnRefreshListener(this);
        onRefresh();
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The comparison is written constant-first, so a click before any status has
                // arrived, while shopStatus is still null, does nothing.
                if ("04".equals(shopStatus)) {
                    // Posted sticky, so the event stays retained for subscribers that register
                    // later, after ApplyAT has started.
                    EventBus.getDefault().postSticky(new SellerUserInfoEvent(sellerUserInfo));
                    startActivity(new Intent(this, ApplyAT.class));
                }
                break;
        }
    }

    @Override
    public void getSellerUserInfoSucceed(SingleBaseResponse<SellerUserInfo> bean) {
        if (bean.isSuccess()) {
            sw.setRefreshing(false);
            sellerUserInfo = bean;
            // Every call below reads getData() again from the same response. The setters only copy
            // text into views, so a second refresh overwrites all of them.
            etStoreName.setText(bean.getData().getShopTitle());
            tvType.setText(bean.getData().getSystemCategoryName());
            tvTypeDetail.setText(bean.getData().getDefiniteSystemCategoryName());
            tvArea.setText(bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getArea());
            etDetailedAddress.setText(bean.getData().getDetailedAddress());
            etSaleGoods.setText(bean.getData().getLineBusiness());
            etShopDescription.setText(bean.getData().getShopDescription());
            etPrincipal.setText(bean.getData().getPrincipal());
            etIdcard.setText(bean.getData().getLegalPersonIdCard());
            etRecommendNum.setText(bean.getData().getRecommendCode());
            socialCode.setText(bean.getData().getSocialCreditCode());

            //默认不能修改
            tvTypeDetail.setVisibility(View.VISIBLE);
            etTypeDetail.setVisibility(View.GONE);
            lawPerson.setText(bean.getData().getLegalPersonName());
            ImageLoader.load(this, bean.getData().getBusinessLicensePicUrl(), ivBusinessLicensePicUrl);
            ImageLoader.load(this, bean.getData().getRealShopPhoto(), doorImg);
            mPresenter.getSellerUserInfoStatus(token);
        } else {
            sw.setRefreshing(false);
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addSellerUserInfoStatus(SingleBaseResponse<SellerInfoBean> bean) {
        if (bean.isSuccess()) {
            // String.valueOf turns a null status into the text "null". ApplyingAT checks for that
            // value to show its not-applied panel.
            SharedPreferencesUtils.setParam(this, "shopstatus", String.valueOf(bean.getData().getStatus()));
        }
        // Read back even when the request failed, so the last persisted status still decides the
        // view. If nothing was ever stored, the default "shopstatus" matches no code and takes the
        // else branch.
        shopStatus = (String) SharedPreferencesUtils.getParam(this, "shopstatus", "shopstatus");
        if (shopStatus.equals("04")) {
            tvRight.setText("修改");
            // When the reason is null, llReason keeps whatever visibility it already had.
            if (sellerUserInfo.getData().getFailureReason() != null) {
                llReason.setVisibility(View.VISIBLE);
                tvReason.setText("原因：" + sellerUserInfo.getData().getFailureReason());
            }
        } else {
            tvRight.setText("");
            llReason.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {

        // Only starts the info request; the status request follows from getSellerUserInfoSucceed.
        mPresenter.getSellerUserInfo(token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ApplySucceedEvent event) {
        // An application submitted elsewhere triggers a full reload of the form and its status.
        onRefresh();
    }
}
