/*
 * Fetches all customers with getAllCustomer(sec); addAllCustomerInfo then receives the full list
 * typed as BaseResponse<CustomerListBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface CustomerManageContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAllCustomer(String sec);
    }

    interface View extends BaseContract.BaseView {
        void addAllCustomerInfo(BaseResponse<CustomerListBean> listBaseResponse);
    }
}
