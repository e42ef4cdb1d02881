/*
 * Shows a preview of the seller's shop: a header with the shop logo, name and certification badge,
 * above three swipeable tabs. initView reads the saved token and builds the tabs, and initData
 * asks the presenter for the shop info with that token. The presenter answers through addMyinfo,
 * which fills the header. initData sends whatever token initView stored, so it depends on initView
 * having run first; otherwise it sends a null token.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SellerShopContract;
import com.velmera.seller.presenter.presenterImpl.SellerShopImpl;
import com.velmera.seller.ui.adapter.SectionsPagerAdapter;
import com.velmera.seller.ui.fragment.CircleFragment;
import com.velmera.seller.ui.fragment.SellerHomeFM;
import com.velmera.seller.ui.fragment.SellerShopAllFM;
import com.velmera.seller.ui.view.GlideRoundTransform;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellerShopAT extends BaseActivity<SellerShopImpl> implements SellerShopContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Login token set in initView and sent with the info request; it is null until initView
     * assigns it.
     */
    private String token;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    private List<Fragment> mFragmentList;
    private List<String> mTitleStrings;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The last successful shop info, kept after addMyinfo has filled the header with it.
     */
    private InfoBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_seller_shop);
    }

    @Override
    protected void initData() {
        mPresenter.info(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("店铺预览");
        // The token is read from shared preferences under the key "token", and "token" is also
        // passed as the fallback argument.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mFragmentList = new ArrayList<>();
        // The titles drive both the fragment list and the tab labels, so the fragment at index i
        // is built from title i.
        mTitleStrings = Arrays.asList("店铺首页", "全部商品", "店铺动态");
        for (String fragmentname : mTitleStrings) {
            // Each known title adds one fragment, in list order; a title without a case here would
            // add nothing and leave titles and fragments out of step.
            switch (fragmentname) {
                case "店铺首页":
                    mFragmentList.add(SellerHomeFM.newInstance());
                    break;
                case "全部商品":
                    mFragmentList.add(SellerShopAllFM.newInstance());
                    break;
                case "店铺动态":
                    mFragmentList.add(CircleFragment.newInstance());
                    break;
            }
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleStrings);
        viewPager.setAdapter(mSectionsPagerAdapter);

        // Fixed mode spreads the three tabs across the full width instead of scrolling them.
        // setupWithViewPager takes the labels from the adapter's titles and keeps tab selection
        // and paging in sync.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    public SellerShopImpl getPresenter() {
        return new SellerShopImpl();
    }

    /**
     * tv_classify has no bound field and is wired by id alone; its click opens the product
     * category screen, while ll_left closes this one.
     */
    @OnClick({R.id.ll_left, R.id.tv_classify})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_classify:
                startActivity(new Intent(SellerShopAT.this, ProductClassifyAT.class));
                break;
        }
    }

    @Override
    public void addMyinfo(SingleBaseResponse<InfoBean> infoBean) {
        // On a failed response the header stays unchanged and only the server's message is shown
        // as a toast.
        if (infoBean.isSuccess()) {
            bean = infoBean.getData();
            // The logo is center-cropped and then rounded, because the transformations run in
            // array order. Caching ALL keeps both the original and the transformed image on disk.
            Glide.with(this).load(bean.getShopLogo()).transform(new BitmapTransformation[]{new CenterCrop(this), new GlideRoundTransform(this, 10)}).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imgShop);
            tvShopName.setText(bean.getShopTitle());
            // A null or empty level shows the uncertified label. Levels "0", "1" and "2" each set
            // a label and a matching icon, and any other value leaves both as the layout defined
            // them.
            if (bean.getCertificationLevel() != null && !bean.getCertificationLevel().equals("")) {
                switch (bean.getCertificationLevel()) {
                    case "0":
                        tvVipName.setText("黄金认证商户");
                        ivVip.setImageResource(R.mipmap.icon_level_0);
                        break;
                    case "1":
                        tvVipName.setText("铂金认证商户");
                        ivVip.setImageResource(R.mipmap.icon_level_1);
                        break;
                    case "2":
                        tvVipName.setText("钻石认证商户");
                        ivVip.setImageResource(R.mipmap.icon_level_2);
                        break;
                }
            } else {
                tvVipName.setText("尚未认证");
            }
        } else {
            ToastUitl.showShort(infoBean.getMessage());
        }
    }
}
