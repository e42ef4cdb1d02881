/*
 * Defines the contract for confirming the current phone number. One request sends verification,
 * and the other verifies the code for a number. Each request has its own untyped View callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SetNewPhoneSmsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void verifyCellphone(String token, String code, String cellphoneNumber);

        /**
         * times is passed as a String along with the type and the number.
         */
        void sendConfirmCellphoneVerification(String type, String cellphoneNumber, String times);
    }

    interface View extends BaseContract.BaseView {
        void verifyCellphoneSucceed(SingleBaseResponse body);

        void sendConfirmCellphoneVerificationSucceed(SingleBaseResponse body);
    }
}
