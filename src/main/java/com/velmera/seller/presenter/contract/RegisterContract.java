/*
 * Defines the contract for the second registration step. It takes a username, a password and a
 * company, and the View gets an untyped result.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface RegisterContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void registeredStep2(String username, String password, String company);
    }

    interface View extends BaseContract.BaseView {
        void registeredStep2Succeed(SingleBaseResponse body);
    }
}
