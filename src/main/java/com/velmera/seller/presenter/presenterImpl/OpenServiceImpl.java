/*
 * Asks the server how much must be paid for a given payment type: getNeedPayMoney sends the token
 * and type to the JSON API service, then hands the OpenServiceBean response to the view or shows a
 * short error toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.OpenServiceBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.OpenServiceContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class OpenServiceImpl extends BasePresenter<OpenServiceContract.View>implements OpenServiceContract.Presenter {

    @Override
    public void getNeedPayMoney(String token, String paymentType) {
        // paymentType is forwarded unchanged; this method does not check its value, so any value
        // the server rejects comes back through onFail as a toast.
        RetrofitHelper.getAPIService_json()
                .getNeedPayMoney(token,paymentType)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<OpenServiceBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<OpenServiceBean> bean) {
                        mView.getNeedPayMoneySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
