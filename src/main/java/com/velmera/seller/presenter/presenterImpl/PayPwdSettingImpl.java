/*
 * Loads the seller's wallet data for a token through getAPIService_json and hands the
 * SingleBaseResponse<WalletBean> to mView.sellerWalletSucceed. The chain applies
 * RxSchedulers.applySchedulers() and the view's bindToLife() transformer. A failure shows a short
 * toast with ErrorMessage.getMessage(e) and does not call the view.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PayPwdSettingContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class PayPwdSettingImpl extends BasePresenter<PayPwdSettingContract.View> implements PayPwdSettingContract.Presenter {
    /**
     * 获取数据
     * @param token
     */
    @Override
    public void sellerWallet(String token) {
        // mView is read while the chain is built, so it must already be set or this line throws
        // before the request is sent.
        RetrofitHelper.getAPIService_json()
                .sellerWallet(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<WalletBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<WalletBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<WalletBean> bean) {
                        mView.sellerWalletSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
