/*
 * Loads the customers in a group by customerGroupSystemID and saves or updates a group from a
 * caller-built RequestBody. The customer list arrives as BaseResponse<CustomerListBean>, and the
 * save result as an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface CustomerGroupAddContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void customerList(String sec, Integer customerGroupSystemID);
        void saveOrUpdateSystemGroupping(String sec, RequestBody body);
    }

    interface View extends BaseContract.BaseView {
        void addCustomerListInfo(BaseResponse<CustomerListBean> bean);
        void saveOrUpdateSystemGrouppingSucceed(SingleBaseResponse bean);
    }
}
