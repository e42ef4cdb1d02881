package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

/**
 * Declares the same orderList signature and the same first-page and load-more callbacks as the
 * order list contract. Because these are separate interfaces, an implementation of one does not
 * satisfy the other.
 */
public interface OrderSearchListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void orderList(String sec, Integer page, Integer pageSize, String tag, String search, String ref);
    }

    interface View extends BaseContract.BaseView {
        void addOrderListInfo(SingleBaseResponse<OrderBean> bean);
        void addLoadMoreOrderListInfo(SingleBaseResponse<OrderBean> bean);
    }
}
