/*
 * Presenter that sends circle like and comment requests through the circle service from
 * RetrofitHelper and hands each successful response to the attached view. All three methods share
 * one pipeline: build the call, apply RxSchedulers.applySchedulers(), apply the transformer the
 * view returns from bindToLife(), then subscribe with a BaseObserver whose onSucceed forwards to
 * the view and whose onFail shows a short toast. No state is kept between calls, so each request's
 * subscription stands on its own.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.body.CircleComentBody;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CommentCicleContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

/**
 * Function: 商圈接口
 */
public class CommentCicleImpl extends BasePresenter<CommentCicleContract.View> implements CommentCicleContract.Presenter{
    @Override
    public void loadCircleFavortInfo(String token, CircleFavortBody favortBody) {
        // mView is read here while the chain is being built, so the view must already be attached;
        // a null view throws a NullPointerException before subscribe is reached and no request is
        // sent.
        RetrofitHelper.getCircleData().getCircleFavort(token, favortBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleFavortBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleFavortBean> bean) {
                            mView.addFavoriteInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // On failure the view gets no callback; the only output is the message
                        // ErrorMessage derives from the throwable, shown as a short toast.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadCircleCommentInfo(String token, CircleComentBody circleComentBody) {
        // Results go to addCommentInfo, the same view method the id-based request below uses, so
        // the callback alone does not tell the view which request produced the data.
        RetrofitHelper.getCircleData().getCircleComent(token,circleComentBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleComentBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleComentBean> bean) {
                        mView.addCommentInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadCircleCommentIdInfo(String token, CircleComentIdBody commnetIdBody) {
        // This is the same getCircleComent service name as above but with a CircleComentIdBody, so
        // the service declares an overload for this body type; its response type matches, which
        // lets both paths share one view callback.
        RetrofitHelper.getCircleData().getCircleComent(token,commnetIdBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleComentBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleComentBean> bean) {
                            mView.addCommentInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
