/*
 * Plays one video whose address comes from the intent extra "url". The address is handed to the
 * JZVideoPlayerStandard view with a second argument of 0, and the close button finishes the
 * screen.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

/**
 * 视频播放界面
 */
public class ShowVideoAT extends BaseActivity {

    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;


    String url;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_show_video);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        videoplayer.setUp(url, 0);
    }

    @OnClick(R.id.ll_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }
}
