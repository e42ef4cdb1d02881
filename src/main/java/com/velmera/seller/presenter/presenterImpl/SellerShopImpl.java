/*
 * Loads the current seller's own info for the token and hands the InfoBean wrapper to the view's
 * addMyinfo; a failure shows a short toast, and the view is not called. The request and callback
 * match QRCodeImpl.info, so both screens get the same data.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SellerShopContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SellerShopImpl extends BasePresenter<SellerShopContract.View> implements SellerShopContract.Presenter {

    @Override
    public void info(String token) {
        // mView must be attached before this is called, as bindToLife is read from it while the
        // chain is built.
        RetrofitHelper.getSellerShopData().getMyInfo(token)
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
