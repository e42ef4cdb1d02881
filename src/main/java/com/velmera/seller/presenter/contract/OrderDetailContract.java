/*
 * Backs an order's details and the actions on it: loading details, fetching logistics company
 * codes, changing the price through a RequestBody, reminding to pay, confirming receipt, a
 * two-step cancel, agreeing to or rejecting a Zhangqi application, and deleting. Most actions
 * report through a matching ...Succeed callback. Deletion instead has deleteOrder and
 * deleteOrderFailed, and depositReturn has no presenter method here.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CancelOrderStepBean;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface OrderDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void orderDetails(String sec, Integer id);
        void getSystemLogisticsCode(String sec);
        void modifyOrderPrice(String sec, RequestBody body);
        void remindPay4Order(String sec, Integer id);
        /**
         * confirmReceipt takes a boxed Integer IsReturn in addition to the order id.
         */
        void confirmReceipt(String sec, Integer id,Integer IsReturn);
        /**
         * The cancel is split into cancelOrderStep1 and cancelOrderStep2, both keyed by order id.
         * Step 1's callback is typed with CancelOrderStepBean, while step 2's is untyped.
         */
        void cancelOrderStep1(String sec, Integer id);
        void cancelOrderStep2(String sec, Integer id);
        /**
         * agreeZhangqiApply passes totalAmount and freight as double values alongside the order
         * id.
         */
        void agreeZhangqiApply(String sec, Integer id,double totalAmount,double freight);
        void rejectZhangqiApply(String sec, Integer id);
        void deleteOrder( String sec, Integer id);

    }

    interface View extends BaseContract.BaseView {
        void orderDetailsSucceed(SingleBaseResponse<OrderDetailBean> bean);

        void depositReturn();

        void getSystemLogisticsCodeSucceed(BaseResponse<LogisticsCompanyBean> bean);

        void modifyOrderPriceSucceed(SingleBaseResponse bean);

        void remindPay4OrderSucceed(SingleBaseResponse bean);

        void confirmReceiptSucceed(SingleBaseResponse bean);

        void cancelOrderStep1Succeed(SingleBaseResponse<CancelOrderStepBean> bean);

        void cancelOrderStep2Succeed(SingleBaseResponse bean);

        void agreeZhangqiApplySucceed(SingleBaseResponse bean);

        void rejectZhangqiApplySucceed(SingleBaseResponse bean);

        /**
         * The View's deleteOrder shares its name with the presenter method but takes a response
         * instead of sec and id, and failures go to deleteOrderFailed as a message string.
         */
        void deleteOrder(SingleBaseResponse singleBaseResponse);

        void deleteOrderFailed(String message);
    }
}
