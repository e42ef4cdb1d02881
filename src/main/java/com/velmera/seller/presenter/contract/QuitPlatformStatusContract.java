/*
 * Defines the contract for one request keyed by an authorization string. Its View callback gets an
 * untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface QuitPlatformStatusContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadCancelQuitPlatformInfo(String authorization);
    }

    interface View extends BaseContract.BaseView {
        void addCancelQuitPlatformInfo(SingleBaseResponse body);
    }
}
