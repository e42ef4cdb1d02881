package com.velmera.seller.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Full-screen pager over image URLs only (no video or product links).
 */
public class BrowserImageActivity extends BigImagePagerAT {

    public static void startImagePagerActivity(Activity activity, List<String> urls, int position, boolean showIndicator) {
        activity.startActivity(putImages(new Intent(activity, BrowserImageActivity.class), urls, position, showIndicator));
    }
}
