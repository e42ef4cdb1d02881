/*
 * Defines the contract for the first payment-password step. The Presenter has two requests: one
 * asks for verification for a password, and the other submits the password together with a code.
 * The View has a matching success callback for each request.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface PayPwdSetSmsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendPaymentPasswordVerification(String token, String password);

        void setPaymentPasswordStep1(String token, String password, String code);
    }

    interface View extends BaseContract.BaseView {
        void sendPaymentPasswordVerificationSucceed(SingleBaseResponse body);

        void setPaymentPasswordStep1Succeed(SingleBaseResponse body);
    }
}
