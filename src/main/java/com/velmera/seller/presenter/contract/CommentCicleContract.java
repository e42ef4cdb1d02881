/*
 * Posts and deletes circle comments and sends likes, using a sec string with a CircleComentBody,
 * CircleComentIdBody or CircleFavortBody. The View mixes result callbacks (addCommentInfo,
 * addFavoriteInfo) with position-based requests (requstCommentInfo, requstFavorite). It also
 * declares methods to fetch public or reply comments and updateEditTextBodyVisible, which takes a
 * visibility value and a CommentConfig.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.bean.CommentConfig;
import com.velmera.seller.app.model.body.CircleComentBody;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface CommentCicleContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 私圈发表评论
         * @param sec
         * @param circleComentBody
         */
        void loadCircleCommentInfo(String sec, CircleComentBody circleComentBody);
        /**
         * 圈子功能删除评论
         * @param sec
         * @param circleComentIdBody
         */
        void loadCircleCommentIdInfo(String sec, CircleComentIdBody  circleComentIdBody);
        /**
         * 私圈点赞
         *
         * @param sec
         * @param circleFavortBody
         */
        void loadCircleFavortInfo(String sec, CircleFavortBody circleFavortBody);
    }

    interface View extends BaseContract.BaseView {

        /**
         * requstCommentInfo and requstFavorite are keyed by list position, not by circle or
         * comment ids.
         */
        void requstCommentInfo(int position);

        void addCommentInfo(SingleBaseResponse<CircleComentBean> bean);

        void getPublicComment(String s, String circleId, int page, int pageSize);

        /**
         * getReplyComment takes commentId between page and pageSize, so its argument order differs
         * from getPublicComment beyond the extra id.
         */
        void getReplyComment(String s, String circleId, int page, String commentId, int pageSize);

        void requstFavorite(int position);

        void addFavoriteInfo(SingleBaseResponse<CircleFavortBean> bean);

        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
    }
}
