/*
 * Presenter that fetches one buyer's customer details through the JSON API service and passes the
 * wrapped CustomerDetailBean to the view, toasting the error message on failure.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerDetailBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CustomerDetailContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CustomerDetailImpl extends BasePresenter<CustomerDetailContract.View> implements CustomerDetailContract.Presenter {


    @Override
    public void customerDetails(String xtoken, Integer buyerUserId) {
        // buyerUserId is passed through as given; this presenter does no null or range check
        // before the call.
        RetrofitHelper.getAPIService_json()
                .customerDetails(xtoken, buyerUserId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CustomerDetailBean>>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse<CustomerDetailBean> bean) {
                        // The whole SingleBaseResponse is forwarded rather than just the bean, so
                        // the view unwraps the payload itself.
                        mView.customerDetailsSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });


    }
}
