/*
 * Loads pages of published circle posts and submits CircleFavortBody requests through the circle
 * service, forwarding each typed response to the view. Both calls share the scheduler transformer,
 * the view's lifecycle binding and a failure path that only shows a toast, so a failed request
 * leaves the view without any callback. The paging method's action string only picks the view
 * callback and is not part of the request.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CircleContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CircleImpl extends BasePresenter<CircleContract.View> implements CircleContract.Presenter {

    @Override
    public void loadPublishZoneInfo(String loginToken, int page, int size, String action) {
        // Page and size go to the server untouched, and no bounds are checked here.
        RetrofitHelper.getCircleData().getPublishZone(loginToken, page, size)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleBean> circleListBeanBaseResponse) {
                        // Exactly "up" routes to addCircleInfo. Every other string, such as "down"
                        // or "", routes to addOnMoreCircleInfo, and a null action throws from
                        // equals.
                        if (!action.equals("up")) {
                            mView.addOnMoreCircleInfo(circleListBeanBaseResponse);
                        } else {
                            mView.addCircleInfo(circleListBeanBaseResponse);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadCircleFavortInfo(String loginToken, CircleFavortBody circleFavortBody) {
        // The caller fills in the CircleFavortBody, which is sent unchanged, and the response goes
        // to addCircleFavortInfo without any further check.
        RetrofitHelper.getCircleData().getCircleFavort(loginToken, circleFavortBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CircleFavortBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CircleFavortBean> circleListBeanBaseResponse) {
                        mView.addCircleFavortInfo(circleListBeanBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
