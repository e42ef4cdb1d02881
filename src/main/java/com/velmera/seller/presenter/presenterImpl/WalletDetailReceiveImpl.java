/*
 * Fetches the order bill for one seller wallet entry over the JSON API service and passes the
 * response to the attached view. On failure the only effect is a short toast built from the error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletDetailReceiveBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.WalletDetailReceiveContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailReceiveImpl extends BasePresenter<WalletDetailReceiveContract.View> implements WalletDetailReceiveContract.Presenter {
    @Override
    public void getOrderBill(String token, Integer sellerWalletInfoId) {
        // mView is read while the chain is built, both for bindToLife here and later in onSucceed,
        // so a view must be attached before this call.
        RetrofitHelper.getAPIService_json().getOrderBill(token, sellerWalletInfoId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<WalletDetailReceiveBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<WalletDetailReceiveBean> bean) {
                        // The whole response goes to the view unchecked, so the view has to test
                        // the success flag itself.
                        mView.getOrderBillSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // No view method runs on failure, so the screen keeps whatever it showed
                        // before.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
