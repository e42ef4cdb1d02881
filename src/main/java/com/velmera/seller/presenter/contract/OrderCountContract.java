/*
 * Requests order counts with a token; addOrderCountInfo receives a BaseResponse<OrderCountBean>
 * rather than a SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.OrderCountBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface OrderCountContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void orderCount(String token);
    }

    interface View extends BaseContract.BaseView {
        void addOrderCountInfo(BaseResponse<OrderCountBean> bean);
    }
}
