/*
 * Hosts the statistics screen as four tabbed pages. Each page is a StatisticsFM created with a day
 * span of 0, 7, 30 or 90. The pages sit in a ViewPager, and the TabLayout is linked to that pager.
 * The back control closes the screen.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.adapter.SectionsPagerAdapter;
import com.velmera.seller.ui.fragment.StatisticsFM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:数据统计
 */
public class StatisticsMainAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> mFragmentList;
    private List<String> mTitleStrings;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_statistics_main);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("数据统计");

        mFragmentList = new ArrayList<>();
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        mTitleStrings = Arrays.asList("今天", "7天", "一个月", "三个月");

        // The spans 0, 7, 30 and 90 match the titles today, 7 days, one month and three months.
        mFragmentList.add(StatisticsFM.newInstance(0));
        mFragmentList.add(StatisticsFM.newInstance(7));
        mFragmentList.add(StatisticsFM.newInstance(30));
        mFragmentList.add(StatisticsFM.newInstance(90));
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleStrings);
        viewPager.setAdapter(mSectionsPagerAdapter);
        viewPager.setCurrentItem(0);
        // Fixed mode gives the four tabs equal width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Links the tabs to the pager. The tabs are built from the pager adapter's page titles,
        // and selecting a tab and swiping pages stay in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
