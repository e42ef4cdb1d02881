/*
 * Loads the customers in a group by customerGroupSystemID and removes customers described by a
 * CustomerRemoveBody. Each request has its own View callback: the list arrives as
 * BaseResponse<CustomerListBean> and the removal result as an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.body.CustomerRemoveBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface CustomerListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void customerList(String sec, Integer customerGroupSystemID);

        void removeCustomer(String sec, CustomerRemoveBody customerRemoveBody);
    }

    interface View extends BaseContract.BaseView {
        void addRemoveCustomerInfo(SingleBaseResponse bean);

        void addCustomerListInfo(BaseResponse<CustomerListBean> customerListBeanBaseResponse);
    }
}
