/*
 * Presenter that loads wallet detail records from the JSON API service, passing the token and the
 * type, minMoney, maxMoney and date filters straight to the service. The call is composed with the
 * shared scheduler transformer and the view's bindToLife transformer. A successful response goes
 * unchanged to walletDetailsSucceed, and a failure shows only a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletDetailListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.WalletDetailListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailListImpl extends BasePresenter<WalletDetailListContract.View> implements WalletDetailListContract.Presenter{
    @Override
    public void walletDetails(String token, Integer type, Double minMoney, Double maxMoney, String date) {
        // The filters are boxed Integer and Double values forwarded without validation, so a null,
        // or a minMoney above maxMoney, is passed on as given.
        RetrofitHelper.getAPIService_json().walletDetails(token,type,minMoney,maxMoney,date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<WalletDetailListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<WalletDetailListBean> bean) {
                        mView.walletDetailsSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
