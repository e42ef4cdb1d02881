/*
 * Lists and deletes staff sub-accounts. Each presenter call takes the token and has its own
 * success callback on the view.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface StaffManageContract {
    interface View extends BaseContract.BaseView{
        /**
         * List results come in BaseResponse, the list wrapper, unlike the single-item
         * SingleBaseResponse used for deletion.
         */
        void getSellerStaffListSucceed(BaseResponse<StaffListBean> listBaseResponse);  //子账户列表
        void deleteSellerStaffSucceed(SingleBaseResponse baseResponse);    //删除子账户
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getSellerStaffList(String token);   //子账户列表
        /**
         * There is no id parameter, so which staff to delete has to travel in the request body.
         */
        void deleteSellerStaff(String token, RequestBody requestBody);     //删除子账户
    }
}
