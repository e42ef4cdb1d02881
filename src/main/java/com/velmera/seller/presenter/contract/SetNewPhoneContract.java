/*
 * Defines the contract for changing the phone number. One request sends verification for a number,
 * and the other submits the token, code and new number. Each request has its own untyped View
 * callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SetNewPhoneContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void updateCellphoneNumber(String token, String code, String cellphoneNumber);

        /**
         * All three parameters are Strings, including isOld.
         */
        void sendUpdateCellphoneNumberVerification(String codeType, String cellphoneNumber, String isOld);
    }

    interface View extends BaseContract.BaseView {
        void updateCellphoneNumberSucceed(SingleBaseResponse body);

        void sendUpdateCellphoneNumberVerificationSucceed(SingleBaseResponse body);
    }
}
