/*
 * Requests every customer with getAllCustomer(sec) and hands the list to the View through
 * addAllCustomerInfo as BaseResponse<CustomerListBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface CustomerGroupAddSelectContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAllCustomer(String sec);
    }

    interface View extends BaseContract.BaseView {
        void addAllCustomerInfo(BaseResponse<CustomerListBean> bean);
    }
}
