/*
 * Fetches one customer's details by an Integer id with a sec string. The single callback,
 * customerDetailsSucceed, receives them as SingleBaseResponse<CustomerDetailBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerDetailBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface CustomerDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void customerDetails(String sec, Integer id);
    }

    interface View extends BaseContract.BaseView {
        void customerDetailsSucceed(SingleBaseResponse<CustomerDetailBean> bean);
    }
}
