/*
 * Plays the product video carried by a sticky ProductDetailShowEvent, which is delivered on the
 * main thread. The fragment registers with the default EventBus in initView and unregisters in
 * onDestroy, so it receives events only while it exists. The handler takes URLs from the event
 * body's DTO list when there is a body, and otherwise from the bean's VO list. It then configures
 * the JZ player and its thumbnail.
 */
package com.velmera.seller.ui.fragment;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.event.ProductDetailShowEvent;
import com.velmera.seller.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品视频
 */
public class ProductVideoFM extends BaseFragment {
    @BindView(R.id.video)
    JZVideoPlayerStandard video;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_product_video;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ProductDetailShowEvent event) {
        String videoUrl="";
        String imgUrl="";
        // The body takes precedence over the bean. In either list, index 0 is the video and index
        // 1 the thumbnail, so the list used must hold two or more entries.
        if(event.getBody()!=null){
            videoUrl = event.getBody().getProductMultimediaDTOList().get(0).getMultimediaUrl();
            imgUrl = event.getBody().getProductMultimediaDTOList().get(1).getMultimediaUrl();

        }else {
            videoUrl = event.getBean().getProductMultimediaVOList().get(0).getMultimediaUrl();
            imgUrl = event.getBean().getProductMultimediaVOList().get(1).getMultimediaUrl();
        }
        // Without a video nothing is set up and the thumbnail is skipped too. For example,
        // videoUrl "" with a non-empty imgUrl leaves the player empty.
        if (!videoUrl.equals("")) {
            video.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            if (!imgUrl.equals("")) {
                // The original image is cached on disk and center-cropped to fill the player's
                // thumbnail view.
                Glide.with(this).load(imgUrl).crossFade().centerCrop().diskCacheStrategy(
                        DiskCacheStrategy.SOURCE).into(video.thumbImageView);
            }
        }
    }
}
