/*
 * Backs the withdraw screen: it lists payment accounts, reads the seller wallet, checks a payment
 * password and files a withdrawal amount.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ApplyForWithdrawBean;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.SellerWalletBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface WalletWithdrawContract {
    interface View extends BaseContract.BaseView{
        /**
         * Only the account list arrives in the list wrapper BaseResponse; the other three
         * callbacks use SingleBaseResponse.
         */
        void addPaymentAccountListInfo(BaseResponse<PayAccountListBean> data);
        void addApplyForWithdrawInfo(SingleBaseResponse<ApplyForWithdrawBean> data);
        void addSellerWalletInfo(SingleBaseResponse<SellerWalletBean> data);
        void addConfirmPaymentInfo(SingleBaseResponse data);
    }

    /**
     * The account list, the withdraw request, the wallet info and the password check each report
     * to their own add callback.
     */
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getPaymentAccountList(String token);
        /**
         * The amount is a primitive double, so it can never be null, and the reply arrives as an
         * ApplyForWithdrawBean.
         */
        void applyForWithdraw(String token,double bankBillAmount);
        void loadSellerWalletInfo(String token);
        /**
         * The reply to the password check is raw-typed, so the view gets no typed payload.
         */
        void getConfirmPaymentInfo(String token, String password);
    }
}
