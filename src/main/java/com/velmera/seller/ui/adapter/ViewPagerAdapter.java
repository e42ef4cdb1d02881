package com.velmera.seller.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The media pager of the product detail screens; their callers pass no titles.
 */
public class ViewPagerAdapter extends SectionsPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
