/*
 * Drives the statistics overview with five separate queries (sales, visitors, orders, customers,
 * refunds). Each takes the token and a date type and reports to its matching success callback on
 * the view.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CustomerCountBean;
import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.app.model.bean.StatisticsSalesBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface StatisticsMainContract {
    interface View extends BaseContract.BaseView{
        void sellerSalesSucceed(SingleBaseResponse<StatisticsSalesBean> baseResponse);//销售量数据
        void visitorCountSucceed(SingleBaseResponse<StatisticsDetailVisitorBean> baseResponse);//访客数数据
        /**
         * Both orderCount and customerCount deliver CustomerCountBean, so the view tells the two
         * results apart by which callback fires, not by payload type.
         */
        void orderCountSucceed(SingleBaseResponse<CustomerCountBean> baseResponse);//客户下单量数据
        void customerCountSucceed(SingleBaseResponse<CustomerCountBean> baseResponse);//客户数数据
        void refundOrderSucceed(SingleBaseResponse<StatisticsDetailRefundBean> baseResponse);//退款量数据
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * dateType is a boxed Integer, so callers can pass null; how it selects the period is left
         * to the implementation.
         */
        void sellerSales(String token,Integer dateType); //销售量数据
        void visitorCount(String token,Integer dateType);//访客数数据
        void orderCount(String token,Integer dateType);//客户下单量数据
        void customerCount(String token,Integer dateType);//客户数数据
        void refundOrder(String token,Integer dateType);//退款量数据
    }
}
