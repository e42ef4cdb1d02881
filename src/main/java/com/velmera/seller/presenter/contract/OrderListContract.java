package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

/**
 * Loads orders page by page, using tag, search and ref as filters. Separate callbacks receive the
 * first page and later pages, both as SingleBaseResponse<OrderBean>.
 */
public interface OrderListContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void orderList(String sec, Integer page, Integer pageSize, String tag, String search, String ref);
    }

    interface View extends BaseContract.BaseView {
        void addOrderListInfo(SingleBaseResponse<OrderBean> bean);
        void addLoadMoreOrderListInfo(SingleBaseResponse<OrderBean> bean);
    }
}
