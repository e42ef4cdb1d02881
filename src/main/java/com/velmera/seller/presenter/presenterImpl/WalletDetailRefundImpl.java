/*
 * Fetches the refund bill for one seller wallet entry over the JSON API service and passes the
 * response to the attached view. On failure the only effect is a short toast built from the error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletDetailRefundBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.WalletDetailRefundContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailRefundImpl extends BasePresenter<WalletDetailRefundContract.View> implements WalletDetailRefundContract.Presenter {
    @Override
    public void getRefundBill(String token, Integer sellerWalletInfoId) {
        // mView is read while the chain is built, for bindToLife here and later in onSucceed, so a
        // view must already be attached.
        RetrofitHelper.getAPIService_json().getRefundBill(token, sellerWalletInfoId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<WalletDetailRefundBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<WalletDetailRefundBean> bean) {
                        // The response is handed over unchecked, so the view must test the success
                        // flag and any data before using them.
                        mView.getRefundBillSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // No view callback runs here, so the view cannot tell a failed request
                        // from one still in progress.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
