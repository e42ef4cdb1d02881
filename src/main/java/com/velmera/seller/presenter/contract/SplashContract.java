/*
 * Defines the splash screen's single round trip: the presenter requests the seller's user info
 * status by token, and the view gets the answer.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SplashContract {
    interface View extends BaseContract.BaseView{
        /**
         * Takes the whole single-item response wrapper, not the unwrapped SellerInfoBean.
         */
        void addSellerUserInfoStatus(SingleBaseResponse<SellerInfoBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getSellerUserInfoStatus(String token);
    }
}
