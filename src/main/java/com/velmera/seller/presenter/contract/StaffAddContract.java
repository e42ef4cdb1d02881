/*
 * One request both adds and edits a staff sub-account: the presenter posts a prebuilt request body
 * with the token, and the view is told of success.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface StaffAddContract {
    interface View extends BaseContract.BaseView{
        /**
         * The response is raw-typed, so no payload type is promised to the view.
         */
        void saveOrUpdateSellerStaffSucceed(SingleBaseResponse baseResponse);    //修改或添加子账户

    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void saveOrUpdateSellerStaff(String token, RequestBody requestBody);     //修改或添加子账户

    }
}
