/*
 * Defines the contract for submitting a token and a code for the second payment-password step. The
 * View gets an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface PayPwdSetContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setPaymentPasswordStep2(String token, String code);
    }

    interface View extends BaseContract.BaseView {
        void setPaymentPasswordStep2Succeed(SingleBaseResponse body);
    }
}
