/*
 * Defines the contract for a seller-quit screen. The Presenter loads the payment accounts and the
 * quit reasons as list-style BaseResponse payloads, then submits the quit. The submission's result
 * arrives as a SingleBaseResponse of SellerQuitBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.QuitReasonBean;
import com.velmera.seller.app.model.bean.SellerQuitBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface QuitSellerContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPaymentAccountList(String token);

        void loadQuitReasonInfo(String token);

        /**
         * reason is a String and status is a boxed Integer. Both are sent with the token.
         */
        void loadSellerQuitInfo(String token, String reason, Integer status);
    }

    interface View extends BaseContract.BaseView {
        void addPayAccountListInfo(BaseResponse<PayAccountListBean> body);

        void addQuitReasonInfo(BaseResponse<QuitReasonBean> body);

        void addSellerQuitInfo(SingleBaseResponse<SellerQuitBean> body);
    }
}
