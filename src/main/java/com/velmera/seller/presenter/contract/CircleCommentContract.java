/*
 * Loads pages of comments for a circle by circleId and deletes a comment described by a
 * CircleComentIdBody. The View receives the first page and further pages through separate
 * callbacks, both typed SingleBaseResponse<CommentListBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CommentListBean;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface CircleCommentContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取私圈评论列表
         *
         * @param sec
         * @param page
         * @param pageSize
         * @param circleId
         */
        void loadCircleCommentInfo(String sec, int page, int pageSize, String circleId);

        /**
         * 圈子功能删除评论
         *
         * @param sec
         * @param circleComentIdBody
         */
        void loadCircleCommentIdInfo(String sec, CircleComentIdBody circleComentIdBody);
    }

    interface View extends BaseContract.BaseView {
        /**
         * addCommentInfo takes a CircleComentBean response, a different payload from the
         * CommentListBean pages the next two callbacks receive.
         */
        void addCommentInfo(SingleBaseResponse<CircleComentBean> bean);
        void addCircleCommentInfo(SingleBaseResponse<CommentListBean> bean);

        void addOnMoreCircleCommentInfo(SingleBaseResponse<CommentListBean> bean);

        /**
         * repley takes circleId as an int, whereas loadCircleCommentInfo takes it as a String.
         */
        void repley(int circleId, int commentId, int replyId);
    }
}
