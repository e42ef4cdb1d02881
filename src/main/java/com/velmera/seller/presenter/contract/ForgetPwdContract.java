package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

/**
 * Sends password, repeatPassword and validCode with no phone argument. The result goes to
 * updatePasswordStep2Succeed as an untyped SingleBaseResponse.
 */
public interface ForgetPwdContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void updatePasswordStep2(String password, String repeatPassword, String validCode);
    }

    interface View extends BaseContract.BaseView {
        void updatePasswordStep2Succeed(SingleBaseResponse response);
    }
}
