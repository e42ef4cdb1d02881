/*
 * Defines the contract for a paged service list. The Presenter's single request has two View
 * callbacks of the same ServiceListBean type, and the implementation chooses between them.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface ServiceListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * sellerId and page are primitive ints, while type is a String.
         */
        void loadServiceListInfo(String token, int sellerId, int page, String type);
    }

    interface View extends BaseContract.BaseView {
        void addServiceListInfo(SingleBaseResponse<ServiceListBean> body);

        void addMoreServiceListInfo(SingleBaseResponse<ServiceListBean> body);
    }
}
