/*
 * Shows the seller's orders as five swipeable tabs. Each tab is an OrderAllFragment built with a
 * status string from "0" to "4". The fragments go through SectionsPagerAdapter into a ViewPager,
 * and a fixed-mode TabLayout mirrors that pager. The int extra "tag" picks the starting tab, so a
 * caller passing 2 opens the third tab, and a missing extra falls back to 0; the second right-hand
 * button opens OrderSearchAT.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.adapter.SectionsPagerAdapter;
import com.velmera.seller.ui.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListManageAT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;

    /**
     * Index of the tab to open first, read from the launching intent's "tag" extra in initView.
     */
    int tag;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private List<Fragment> mFragmentList;

    private List<String> mTitleStrings;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_list_manage);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText("我的订单");
        ivRight2.setImageResource(R.mipmap.icon_rebuy_search);

        tag = getIntent().getIntExtra("tag",0);


        mFragmentList = new ArrayList<>();
        // Titles and fragments are paired by position, so the fifth title belongs to the fragment
        // created with "4"; adding a tab means adding to both lists in the same order.
        mTitleStrings = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成");
        mFragmentList.add(OrderAllFragment.newInstance("0"));
        mFragmentList.add(OrderAllFragment.newInstance("1"));
        mFragmentList.add(OrderAllFragment.newInstance("2"));
        mFragmentList.add(OrderAllFragment.newInstance("3"));
        mFragmentList.add(OrderAllFragment.newInstance("4"));
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleStrings);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Set before setupWithViewPager, which selects the tab matching the pager's current item,
        // so the strip opens on the same tab as the pages.
        viewPager.setCurrentItem(tag);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

    }

    @OnClick({R.id.ll_left, R.id.ll_right1, R.id.ll_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // The first right icon has no action here; only the second one, which initView gives
            // the search image, leads anywhere.
            case R.id.ll_right1:
                break;
            case R.id.ll_right2:
                startActivity(new Intent(this, OrderSearchAT.class));
                break;
        }
    }


}
