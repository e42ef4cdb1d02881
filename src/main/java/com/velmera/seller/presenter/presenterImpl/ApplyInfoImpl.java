/*
 * Loads seller information through two different services: the JSON API service for the seller's
 * user details, and the seller-shop service for the base info delivered to the status callback.
 * Both calls run the same chain of scheduler transformer, lifecycle binding and BaseObserver, and
 * each success reaches its own view callback. A failure only shows a short toast, so in that case
 * the view gets no callback at all.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ApplyInfoContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class ApplyInfoImpl extends BasePresenter<ApplyInfoContract.View> implements ApplyInfoContract.Presenter {

    @Override
    public void getSellerUserInfo(String loginToken) {
        // Unlike the status request below, this call goes through getAPIService_json and yields a
        // SellerUserInfo rather than a SellerInfoBean.
        RetrofitHelper.getAPIService_json().getSellerUserInfo(loginToken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerUserInfo>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerUserInfo> sellerUserInfoSingleBaseResponse) {
                        mView.getSellerUserInfoSucceed(sellerUserInfoSingleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getSellerUserInfoStatus(String loginToken) {
        // The status callback receives the seller base-info response, and nothing here checks its
        // content.
        RetrofitHelper.getSellerShopData().getSellerBaseInfo(loginToken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerInfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerInfoBean> userInfoBeanSingleBaseResponse) {
                        mView.addSellerUserInfoStatus(userInfoBeanSingleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
