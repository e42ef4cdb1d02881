/*
 * Binds each circle post (CircleBean.ListData) to an item_circle row. The row shows the shop logo
 * and title, the release time, the text, and the view, like and comment counts. It also shows a
 * like icon chosen by the post's like flag and, when the post has media, an image grid. Taps on
 * the like and comment buttons are only registered here, and whoever listens on this adapter
 * handles them. Taps on an image open BigImagePagerAT with the post's media lists.
 */
package com.velmera.seller.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.component.ImageLoader;
import com.velmera.seller.ui.activity.BigImagePagerAT;
import com.velmera.seller.ui.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<CircleBean.ListData, BaseViewHolder> {

    /**
     * Launch context for the full-screen image pager; image loading uses the inherited mContext
     * instead.
     */
    private Activity activity;

    public CircleAdapter(Activity activity, @Nullable List<CircleBean.ListData> data) {
        super(R.layout.item_circle, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final CircleBean.ListData list) {

        ImageLoader.display(mContext, (ImageView) viewHolder.getView(R.id.imgLogo), list.getSellerInfoVO().getShopLogo());

        viewHolder.setText(R.id.tvShopName, list.getSellerInfoVO().getShopTitle());
        viewHolder.setText(R.id.tvTime, list.getReleaseTime());
        viewHolder.setText(R.id.urlTipTv, list.getContent());
        // Counts are concatenated with "" so that setText gets text and not an int, which it would
        // read as a string resource id.
        viewHolder.setText(R.id.tvEyes, list.getViewCount() + "");
        viewHolder.setText(R.id.tvFavorite, list.getLikeCount() + "");
        viewHolder.setText(R.id.tvComent, list.getCommentaryCount() + "");

        // Both branches set an icon, so a recycled row never keeps the previous post's like state.
        if (list.isLike()) {
            ((ImageView) viewHolder.getView(R.id.favortBtn)).setImageResource(R.mipmap.icon_cirle_favort_on);
        } else {
            ((ImageView) viewHolder.getView(R.id.favortBtn)).setImageResource(R.mipmap.icon_cirle_favort);
        }
        // Registered as child clicks so BaseQuickAdapter passes these taps, with the row position,
        // to its item-child click listener.
        viewHolder.addOnClickListener(R.id.favortBtn);
        viewHolder.addOnClickListener(R.id.btnComment);

        MultiImageView multiImageView = (MultiImageView) viewHolder.getView(R.id.multiImagView);
        List<CircleBean.ListData.MerchantCircleMultimediaVOList> photos = list.getMerchantCircleMultimediaVOList();
        // The three lists are filled in one loop, so index i refers to the same media entry in
        // each. With 3 photos, tapping position 1 opens the pager at the second image with its
        // product id and video URL.
        final List<String> listUrl = new ArrayList<>();
        final List<String> productId = new ArrayList<>();
        final List<String> videos = new ArrayList<>();
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                listUrl.add(photos.get(i).getOriginalImg());
                productId.add(photos.get(i).getProductId() + "");
                videos.add(photos.get(i).getVideoUrl());
            }
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(listUrl);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BigImagePagerAT.startImagePagerActivity(activity, listUrl, productId, videos, position, false);
                }
            });
        } else {
            // Hidden when the post has no media, so a recycled row does not keep another post's
            // images.
            multiImageView.setVisibility(View.GONE);
        }
    }
}
