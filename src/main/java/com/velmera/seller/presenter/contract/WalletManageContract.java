/*
 * Loads the seller's wallet using only the token and passes the single WalletBean response to the
 * view's success callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface WalletManageContract {
    interface View extends BaseContract.BaseView{
        void sellerWalletSucceed(SingleBaseResponse<WalletBean> baseResponse);   //钱包信息

    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void sellerWallet(String token);  //钱包信息

    }
}
