/*
 * Fills the statistics layout's title, pager and tabs with two fragments. The fragment list and
 * the label list are paired by index, so CircleFragment sits under "动态" and CommentDetailsFragment
 * under "评论"; reordering one list means reordering the other.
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
import com.velmera.seller.ui.fragment.CircleFragment;
import com.velmera.seller.ui.fragment.CommentDetailsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Push management: the store's posts and the comments on them, as two tabs.
 */
public class CircleManageAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initContentView() {
        // The same title, tab strip and pager as the statistics screen.
        setContentView(R.layout.at_statistics_main);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("推送管理");
        List<Fragment> fragments = Arrays.<Fragment>asList(CircleFragment.newInstance(), CommentDetailsFragment.newInstance());
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("动态", "评论")));
        // setupWithViewPager takes the tab labels from the adapter's page titles, and fixed mode
        // splits the strip's width between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        finish();
    }
}
