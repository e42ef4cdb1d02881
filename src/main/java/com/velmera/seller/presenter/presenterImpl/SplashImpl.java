/*
 * Presenter for the splash screen that fetches the seller's base info and gives it to the view
 * through addSellerUserInfoStatus. A failure shows only a toast, so the splash view gets no
 * callback on error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SplashContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SplashImpl extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    /**
     * The endpoint is getSellerBaseInfo, and the typed SellerInfoBean reply is passed on
     * unchanged; nothing is checked or cached here.
     */
    @Override
    public void getSellerUserInfoStatus(String authorization) {
        RetrofitHelper.getSellerShopData().getSellerBaseInfo(authorization)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerInfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerInfoBean> bean) {
                        mView.addSellerUserInfoStatus(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
