/*
 * Fetches the withdrawal bill for one seller wallet entry over the JSON API service and passes the
 * response to the attached view. On failure the only effect is a short toast built from the error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletDetailWithdrawBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.WalletDetailWithdrawContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailWithdrawImpl extends BasePresenter<WalletDetailWithdrawContract.View> implements WalletDetailWithdrawContract.Presenter {
    @Override
    public void getWithdrawBill(String token, Integer sellerWalletInfoId) {
        // mView is read while the chain is built, both for bindToLife and later in onSucceed, so a
        // view must be attached before this method is called.
        RetrofitHelper.getAPIService_json().getWithdrawBill(token, sellerWalletInfoId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<WalletDetailWithdrawBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<WalletDetailWithdrawBean> bean) {
                        // The response goes to the view unchecked, so the view has to test the
                        // success flag and the data itself.
                        mView.getWithdrawBillSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Failure reaches the user only as a toast, and the view gets no callback.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
