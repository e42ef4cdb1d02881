/*
 * Sends the request that cancels a pending quit from the platform and forwards the reply to the
 * view. The reply is the untyped SingleBaseResponse, so the view gets the wrapper with no typed
 * payload. On failure the view gets nothing and a short toast is shown instead.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.QuitPlatformStatusContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class QuitPlatformStatusImpl extends BasePresenter<QuitPlatformStatusContract.View> implements QuitPlatformStatusContract.Presenter {

    @Override
    public void loadCancelQuitPlatformInfo(String token) {
        // mView is dereferenced while the chain is built, so a view must be attached before this
        // is called.
        RetrofitHelper.getSellerShopData().getCancelQuitPlatform(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addCancelQuitPlatformInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
