/*
 * Defines the contract for loading seller wallet data with a token. The View receives a
 * SingleBaseResponse that carries a WalletBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface PayPwdSettingContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
		void sellerWallet(String token);
    }

    interface View extends BaseContract.BaseView {
        void sellerWalletSucceed(SingleBaseResponse<WalletBean> body);
    }
}
