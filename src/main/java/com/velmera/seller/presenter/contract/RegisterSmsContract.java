/*
 * Defines the contract for the first registration step. The Presenter can request verification for
 * a password and submit a code with that password. Each request has an untyped View callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface RegisterSmsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSellerRegisterVerification(String password);

        void registeredStep1(String code, String password);
    }

    interface View extends BaseContract.BaseView {
        void sendCodeSucceed(SingleBaseResponse body);

        void registeredStep1Succeed(SingleBaseResponse body);
    }
}
