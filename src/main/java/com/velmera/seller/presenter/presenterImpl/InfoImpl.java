/*
 * Fetches the seller's own profile: info sends the token to the seller-shop Retrofit service,
 * applies the shared RxSchedulers transformer and the view's bindToLife transformer, then passes a
 * successful response to the view or shows a short toast on failure.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.InfoContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class InfoImpl extends BasePresenter<InfoContract.View> implements InfoContract.Presenter {
    @Override
    public void info(String token) {
        // mView is dereferenced when the chain is built, so a view must be attached before info is
        // called.
        RetrofitHelper.getSellerShopData()
                .getMyInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<InfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<InfoBean> bean) {
                        mView.addMyinfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
