/*
 * Renders circle posts from the inherited datas list into item_circle_details rows held by
 * MyHolder, and routes every tap to a CommentCicleContract.View. Tapping the comment button builds
 * a CommentConfig of type "public" for a new comment on the post. Tapping a comment in the row's
 * CommentListView builds one of type "reply" carrying that comment's id and author name. Either
 * config goes to updateEditTextBodyVisible to open the input box. Tapping the like icon calls
 * requstFavorite with the row position.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CommentConfig;
import com.velmera.seller.component.ImageLoader;
import com.velmera.seller.presenter.contract.CommentCicleContract;
import com.velmera.seller.ui.view.CommentListView;
import com.velmera.seller.ui.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailsAdapter extends BaseRecycleViewAdapter {

    private Context context;
    /**
     * This adapter only reports taps to the view; it does not change the post data itself.
     */
    private CommentCicleContract.View circleView;

    public CircleDetailsAdapter(CommentCicleContract.View circleView, Context context) {
        this.context = context;
        this.circleView = circleView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_details, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyHolder(view);

        return viewHolder;
    }

    /**
     * The listeners below capture this bind-time position, so they rely on the row being rebound
     * whenever items shift.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyHolder holder = (MyHolder) viewHolder;
        // datas is the inherited list whose size getItemCount reports, so position is within its
        // range here.
        final CircleBean.ListData circleItem = datas.get(position);

        ImageLoader.display(context,holder.getImgLogo(),circleItem.getSellerInfoVO().getShopLogo());
        holder.getTvShopName().setText( circleItem.getSellerInfoVO().getShopTitle());
        holder.getTvTime().setText(circleItem.getReleaseTime());
        holder.getUrlTipTv().setText( circleItem.getContent());
        holder.getTvEyes().setText( circleItem.getViewCount() + "");
        holder.getTvFavorite().setText( circleItem.getLikeCount() + "");
        holder.getTvComent().setText( circleItem.getCommentaryCount() + "");
        // Both branches set an icon, so a recycled row never keeps another post's like state.
        if (circleItem.isLike()) {
            holder.getFavortBtn().setImageResource(R.mipmap.icon_cirle_favort_on);
        } else {
            holder.getFavortBtn().setImageResource(R.mipmap.icon_cirle_favort);
        }

        holder.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new-comment config: circlePosition locates the post and the group id
                // identifies it. No comment id or reply name is set.
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                config.setType("public");
                config.setSellerFriendGroupId(circleItem.getId());
                circleView.updateEditTextBodyVisible(View.VISIBLE, config);
            }
        });

        holder.getFavortBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleView.requstFavorite(position);
            }
        });

        if (circleItem.getCommentVOList() != null && circleItem.getCommentVOList().size() > 0) {

            // If a post has three comments and the second is tapped, commentPosition is 1. The
            // config then carries that comment's id and fromName, so the input can address the
            // reply to that author.
            holder.getCommentList().setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    CircleBean.ListData.CommentVOList commentItem = circleItem.getCommentVOList().get(commentPosition);
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentPosition = commentPosition;
                    config.setType("reply");
                    config.setCommentId(circleItem.getCommentVOList().get(commentPosition).getId());
                    config.setSellerFriendGroupId(circleItem.getId());
                    config.setName(circleItem.getCommentVOList().get(commentPosition).getFromName());
                    circleView.updateEditTextBodyVisible(View.VISIBLE, config);
                }
            });
            // The comments are handed to the list before it is made visible.
            holder.commentList.setDatas(circleItem.getCommentVOList());
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            // Hidden so a recycled row does not show comments from another post.
            holder.commentList.setVisibility(View.GONE);
        }
        //多图
        List<CircleBean.ListData.MerchantCircleMultimediaVOList> photos = circleItem.getMerchantCircleMultimediaVOList();
        // Only the original image URLs are collected for this grid.
        List<String> listUrl = new ArrayList<>();
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                listUrl.add(photos.get(i).getOriginalImg());
            }
            holder.getMultiImagView().setVisibility(View.VISIBLE);
            holder.getMultiImagView().setList(listUrl);
            holder.getMultiImagView().setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击图片
                }
            });
        } else {
            holder.getMultiImagView().setVisibility(View.GONE);
        }
    }

    /**
     * Reads the inherited datas directly, so that list must be set before the RecyclerView asks
     * for the count.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once in the constructor so binds avoid repeated findViewById
     * calls. onBindViewHolder reaches most views through the getters, but reads btnComment and
     * commentList through the fields.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvShopName;
        private TextView tvTime;
        private TextView urlTipTv;
        private MultiImageView multiImagView;
        private TextView tvEyes;
        private TextView tvFavorite;
        private TextView tvComent;
        private ImageView favortBtn;
        private ImageView btnComment;
        private CommentListView commentList;

        public ImageView getImgLogo() {
            return imgLogo;
        }

        public TextView getTvShopName() {
            return tvShopName;
        }

        public TextView getTvTime() {
            return tvTime;
        }

        public TextView getUrlTipTv() {
            return urlTipTv;
        }

        public MultiImageView getMultiImagView() {
            return multiImagView;
        }

        public TextView getTvEyes() {
            return tvEyes;
        }

        public TextView getTvFavorite() {
            return tvFavorite;
        }

        public TextView getTvComent() {
            return tvComent;
        }

        public ImageView getFavortBtn() {
            return favortBtn;
        }

        public ImageView getBtnComment() {
            return btnComment;
        }

        public CommentListView getCommentList() {
            return commentList;
        }

        /**
         * Each id must exist in item_circle_details, the layout inflated in onCreateViewHolder; a
         * missing id leaves its field null.
         */
        public MyHolder(View itemView) {
            super(itemView);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
            multiImagView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
            tvEyes = (TextView) itemView.findViewById(R.id.tvEyes);
            tvFavorite = (TextView) itemView.findViewById(R.id.tvFavorite);
            tvComent = (TextView) itemView.findViewById(R.id.tvComent);
            favortBtn = (ImageView) itemView.findViewById(R.id.favortBtn);
            btnComment = (ImageView) itemView.findViewById(R.id.btnComment);
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        }
    }
}
