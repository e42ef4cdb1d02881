package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

/**
 * Sends a verification SMS to a phone, then submits that phone with validCode as step 1. Each call
 * reports through its own ...Succeed callback as an untyped SingleBaseResponse.
 */
public interface ForgetPwdSmsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendUpdatePasswordVerification(String phone);
        void updatePasswordStep1(String phone, String validCode);
    }

    interface View extends BaseContract.BaseView {
        void sendUpdatePasswordVerificationSucceed(SingleBaseResponse response);
        void updatePasswordStep1Succeed(SingleBaseResponse response);
    }
}
