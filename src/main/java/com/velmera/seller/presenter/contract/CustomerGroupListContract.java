/*
 * Lists customer groups and deletes one by customerGroupID, with both requests taking a sec
 * string. The list comes back as BaseResponse<CustomerGroupListBean>, and the deletion result as
 * an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface CustomerGroupListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGroupList(String sec);

        void deleteSystemGroupping(String sec, Integer customerGroupID);
    }

    interface View extends BaseContract.BaseView {
        void getGroupListSucceed(BaseResponse<CustomerGroupListBean> bean);

        void deleteSystemGrouppingSucceed(SingleBaseResponse bean);
    }
}
