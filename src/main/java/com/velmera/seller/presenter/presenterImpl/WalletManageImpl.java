/*
 * Loads the seller's wallet summary for a token over the JSON API service and hands the response
 * to the attached view. Errors end in a short toast only.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.WalletManageContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class WalletManageImpl extends BasePresenter<WalletManageContract.View> implements WalletManageContract.Presenter {
    @Override
    public void sellerWallet(String token) {
        // The call takes only the token. mView must already be attached, because the chain reads
        // it for bindToLife as it is built.
        RetrofitHelper.getAPIService_json().sellerWallet(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<WalletBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<WalletBean> bean) {
                        // The view receives the response unchecked and must test the success flag
                        // itself.
                        mView.sellerWalletSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // The view is not told about a failure, so it keeps its earlier state.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
