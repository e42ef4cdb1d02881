/*
 * Binds each comment (CommentListBean.CommentListVO) to an item_circle_comment row showing the
 * commenter, the comment text and time. Below that sits a summary of the circle post it was made
 * on: shop logo and title, the post's time and text, and its media grid. The commenter is shown as
 * the shop when the comment's source is "seller" and as the buyer otherwise. The reply button
 * calls back into the CircleCommentContract.View with the row position and both ids. Image taps
 * open BigImagePagerAT.
 */
package com.velmera.seller.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CommentListBean;
import com.velmera.seller.presenter.contract.CircleCommentContract;
import com.velmera.seller.ui.activity.BigImagePagerAT;
import com.velmera.seller.ui.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentAdapter extends BaseQuickAdapter<CommentListBean.CommentListVO, BaseViewHolder> {

    private Activity activity;
    /**
     * Receives reply taps; the adapter itself holds no reply logic.
     */
    private CircleCommentContract.View circleCommentView;

    public CircleCommentAdapter(CircleCommentContract.View circleCommentView, Activity activity, @Nullable List<CommentListBean.CommentListVO> data) {
        super(R.layout.item_circle_comment, data);
        this.activity = activity;
        this.circleCommentView = circleCommentView;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final CommentListBean.CommentListVO list) {
        //是否卖家
        if (list.getCommentVO().getFromSource().equals("seller")) {
            viewHolder.setText(R.id.tvShopName, list.getSellerUserVO().getShopTitle());
            // Both branches use centerCrop and a source disk cache, so only the name and image URL
            // differ between seller and buyer commenters.
            Glide.with(mContext)
                    .load(list.getSellerUserVO().getShopLogo())
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into((ImageView) viewHolder.getView(R.id.imgLogo));
        } else {
            viewHolder.setText(R.id.tvShopName, list.getBuyerUserVO().getBuyerName());
            Glide.with(mContext)
                    .load(list.getBuyerUserVO().getFace())
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into((ImageView) viewHolder.getView(R.id.imgLogo));
        }

        viewHolder.setText(R.id.commenTary, list.getCommentVO().getContent());

        // The post summary takes its logo and title from the seller user, whichever party wrote
        // the comment.
        Glide.with(mContext)
                .load(list.getSellerUserVO().getShopLogo())
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) viewHolder.getView(R.id.circleAvatar));
        viewHolder.setText(R.id.circleName, list.getSellerUserVO().getShopTitle());
        viewHolder.setText(R.id.circleTime, list.getMerchantCircleBaseInfoVO().getReleaseTime());
        viewHolder.setText(R.id.circleContent, list.getMerchantCircleBaseInfoVO().getContent());
        viewHolder.setText(R.id.tvTime, list.getCreateTime());

        // A new listener is set on every bind, replacing the old one, so a recycled view reports
        // the comment it now shows.
        viewHolder.getView(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time rather than at bind time, so the reported
                // position follows the row if items moved. The comment id and post id come from
                // this row's item.
                circleCommentView.repley(viewHolder.getLayoutPosition(), list.getCommentId(), list.getMerchantCircleBaseInfoVO().getId());
            }
        });

        MultiImageView multiImageView = (MultiImageView) viewHolder.getView(R.id.multiImagView);
        List<CommentListBean.CommentListVO.MerchantCircleBaseInfoVO.MerchantCircleMultimediaVO> photos =
                list.getMerchantCircleBaseInfoVO().getMerchantCircleMultimediaVOList();
        // Parallel lists with one entry per media item in the same order, so the pager gets the
        // matching URL, product id and video for the tapped index.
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
            // Hidden when the post has no media, so the row does not show a previous item's
            // images.
            multiImageView.setVisibility(View.GONE);
        }
    }
}
