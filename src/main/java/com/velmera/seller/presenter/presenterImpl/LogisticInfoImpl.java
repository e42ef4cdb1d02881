/*
 * Loads logistics tracking for one order: logisticsInfo passes the token and order id to the JSON
 * API service, runs the call with the shared schedulers bound to the view's lifecycle, and sends
 * the typed response to the view, or shows a short toast on error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.LogisticInfoBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.LogisticInfoContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class LogisticInfoImpl extends BasePresenter<LogisticInfoContract.View>implements LogisticInfoContract.Presenter {
    @Override
    public void logisticsInfo(String token, Integer orderId) {
        // The order id goes straight to the service method as an argument instead of in a JSON
        // body, and no null check is made on it here.
        RetrofitHelper.getAPIService_json()
                .logisticsInfo(token,orderId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<LogisticInfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<LogisticInfoBean> bean) {
                        mView.logisticsInfoSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
