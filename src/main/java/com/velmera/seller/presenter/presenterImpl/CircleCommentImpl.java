/*
 * Serves circle comments: one method pages through the comment list and the other loads comments
 * for a circle described by a CircleComentIdBody. Both use the circle service with the same
 * scheduler and lifecycle chain and hand their results to the view, while failures only show a
 * toast. The action string never reaches the server; it only chooses between the refresh and
 * load-more callbacks.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CommentListBean;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CircleCommentContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CircleCommentImpl extends BasePresenter<CircleCommentContract.View> implements CircleCommentContract.Presenter {

    @Override
    public void loadCircleCommentInfo(String loginToken, int page, int size, String action) {
        // The view must already be set before this call, since bindToLife() is invoked on it while
        // the chain is built.
        RetrofitHelper.getCircleData().getCommentList(loginToken, page, size)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CommentListBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CommentListBean> circleListBeanBaseResponse) {
                        // Only the exact string "up" selects addCircleCommentInfo. Any other
                        // value, including "" or a different case such as "Up", goes to
                        // addOnMoreCircleCommentInfo, and a null action throws when equals is
                        // called.
                        if (!action.equals("up")) {
                            mView.addOnMoreCircleCommentInfo(circleListBeanBaseResponse);
                        } else {
                            mView.addCircleCommentInfo(circleListBeanBaseResponse);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadCircleCommentIdInfo(String loginToken, CircleComentIdBody circleComentIdBody) {
        // The body object is passed through unchanged, so whatever identifies the circle must
        // already be set on it by the caller.
        RetrofitHelper.getCircleData().getCircleComent(loginToken,circleComentIdBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleComentBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleComentBean> circleListBeanBaseResponse) {
                        mView.addCommentInfo(circleListBeanBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
