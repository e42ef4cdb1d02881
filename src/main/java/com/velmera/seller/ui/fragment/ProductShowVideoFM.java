/*
 * Sets up a video player from a sticky ProductDetailShowEvent. The fragment registers on the
 * default EventBus in initView and unregisters in onDestroy. Because the subscription is sticky,
 * an event posted before registration is still delivered when it registers, on the main thread.
 * The first multimedia entry in the event's bean gives the video URL and the second gives the
 * thumbnail URL.
 */
package com.velmera.seller.ui.fragment;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.event.ProductDetailShowEvent;
import com.velmera.seller.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductShowVideoFM extends BaseFragment {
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
        if(event.getBody()==null){
        }
        // Only getBean() is read here, and its list needs at least two entries for get(1) to
        // succeed.
        String videoUrl = event.getBean().getProductMultimediaVOList().get(0).getMultimediaUrl();
        String imgUrl = event.getBean().getProductMultimediaVOList().get(1).getMultimediaUrl();
        // An empty video URL leaves the player unset, and the thumbnail is loaded only when a
        // video was set up.
        if (!videoUrl.equals("")) {
            video.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            if (!imgUrl.equals("")) {
                Glide.with(this).load(imgUrl).into(video.thumbImageView);
            }
        }
    }
}
