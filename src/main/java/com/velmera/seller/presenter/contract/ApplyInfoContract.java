/*
 * Two token-based reads of seller user info, one for its status and one for the full record. Each
 * is answered through its own View callback, typed with SellerInfoBean and SellerUserInfo
 * respectively.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface ApplyInfoContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getSellerUserInfoStatus(String token);

        void getSellerUserInfo(String token);
    }

    interface View extends BaseContract.BaseView {
        void addSellerUserInfoStatus(SingleBaseResponse<SellerInfoBean> bean);

        void getSellerUserInfoSucceed(SingleBaseResponse<SellerUserInfo> response);
    }
}
