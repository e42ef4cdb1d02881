/*
 * Presenter for the store certification screen that makes three requests through the seller shop
 * data service rather than the JSON API service. One fetches the certification money data, one
 * loads the seller's own info, and one submits a certification body. Each request is composed with
 * the shared scheduler transformer and the view's bindToLife transformer, and its successful
 * response goes to a distinct add-prefixed view callback. The three calls share no state and need
 * no order here; failures produce only a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CertificationMoneyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SellerCertifyingBean;
import com.velmera.seller.app.model.body.SellerCertifyingBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.StoreAuthContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class StoreAuthImpl  extends BasePresenter<StoreAuthContract.View> implements StoreAuthContract.Presenter {
    @Override
    public void getCertificationMoney(String token) {
        // The success callback is addCertificationMoneyInfo, which is not named after the request
        // method, so matching a request to its callback means reading each subscriber.
        RetrofitHelper.getSellerShopData().getCertificationMoney(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CertificationMoneyBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CertificationMoneyBean> bean) {
                        mView.addCertificationMoneyInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadMyinfo(String token) {
        // StoreInfoImpl.info makes the same getMyInfo request. Here its result goes to addMyInfo,
        // spelled with a capital I, not addMyinfo.
        RetrofitHelper.getSellerShopData().getMyInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<InfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<InfoBean> bean) {
                        mView.addMyInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadSellerCertifying(String token, SellerCertifyingBody body) {
        // The typed SellerCertifyingBody is passed as given instead of a raw RequestBody, so this
        // presenter does no JSON building for it.
        RetrofitHelper.getSellerShopData().getSellerCertifying(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerCertifyingBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerCertifyingBean> bean) {
                        mView.addSellerCertifyingInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }
}
