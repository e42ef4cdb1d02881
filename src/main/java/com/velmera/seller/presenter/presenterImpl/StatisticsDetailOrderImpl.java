/*
 * Presenter for the statistics detail screen that loads buyer orders with a single request to the
 * JSON API service. The caller supplies the token and a ready-made request body. The call is
 * composed with the shared scheduler transformer and the view's bindToLife transformer. A
 * successful response then goes unchanged to getBuyerOrderSucceed, while a failure shows only a
 * short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.StatisticsDetailOrderContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class StatisticsDetailOrderImpl extends BasePresenter<StatisticsDetailOrderContract.View> implements StatisticsDetailOrderContract.Presenter{
    @Override
    public void getBuyerOrder(String token, RequestBody body) {
        RetrofitHelper.getAPIService_json().getBuyerOrder(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<StatisticsDetailOrderBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<StatisticsDetailOrderBean> bean) {
                        mView.getBuyerOrderSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The view is not told of the failure; the only trace is the toast text
                        // produced by ErrorMessage.getMessage.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
