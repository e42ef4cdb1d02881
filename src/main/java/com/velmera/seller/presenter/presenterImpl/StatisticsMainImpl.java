/*
 * Presenter for the statistics main screen that issues five independent requests to the JSON API
 * service, each taking the token and the same Integer date argument. Every method follows one
 * chain: call the service, compose the shared scheduler transformer and the view's bindToLife
 * transformer, then subscribe a BaseObserver whose success branch forwards the response to that
 * method's own view callback. No state is shared between the calls, so they can be fired in any
 * order or together, and each result arrives through a separate callback. Failures are shown as a
 * short toast and are never reported to the view.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerCountBean;
import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.app.model.bean.StatisticsSalesBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.StatisticsMainContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class StatisticsMainImpl extends BasePresenter<StatisticsMainContract.View> implements StatisticsMainContract.Presenter{


    @Override
    public void customerCount(String token, Integer date) {
        // The date argument is handed to the service with no checks here, so a null Integer is
        // passed on as it is.
        RetrofitHelper.getAPIService_json().customerCount(token,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CustomerCountBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CustomerCountBean> bean) {
                        mView.customerCountSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void orderCount(String token, Integer date) {
        // Order counts are typed with CustomerCountBean, the same bean customerCount uses, so both
        // results share one shape. Changing that bean affects both callbacks.
        RetrofitHelper.getAPIService_json().orderCount(token,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CustomerCountBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CustomerCountBean> bean) {
                        mView.orderCountSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void visitorCount(String token, Integer date) {
        // Visitor figures use their own bean type, StatisticsDetailVisitorBean, and go only to
        // visitorCountSucceed.
        RetrofitHelper.getAPIService_json().visitorCount(token,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<StatisticsDetailVisitorBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<StatisticsDetailVisitorBean> bean) {
                        mView.visitorCountSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void refundOrder(String token, Integer date) {
        // Refund data is read into StatisticsDetailRefundBean and forwarded to refundOrderSucceed
        // without inspection.
        RetrofitHelper.getAPIService_json().refundOrder(token,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<StatisticsDetailRefundBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<StatisticsDetailRefundBean> bean) {
                        mView.refundOrderSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void sellerSales(String token, Integer date) {
        // Sales figures arrive as StatisticsSalesBean. Like the other four methods, this one
        // stores nothing and returns nothing, so the view callback is the only place the result is
        // seen.
        RetrofitHelper.getAPIService_json().sellerSales(token,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<StatisticsSalesBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<StatisticsSalesBean> bean) {
                        mView.sellerSalesSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Each of the five methods shows its own failure toast, and none of them
                        // notifies the view.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
