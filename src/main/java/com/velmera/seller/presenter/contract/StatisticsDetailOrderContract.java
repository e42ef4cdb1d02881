/*
 * Fetches the customer order-volume detail: the presenter posts the token with a prebuilt request
 * body, and the view receives a list response of StatisticsDetailOrderBean rows.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

import okhttp3.RequestBody;

public interface StatisticsDetailOrderContract {
    interface View extends BaseContract.BaseView{
        void getBuyerOrderSucceed(BaseResponse<StatisticsDetailOrderBean> baseResponse);//客户下单量详情
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getBuyerOrder(String token, RequestBody requestBody);  //客户下单量详情

    }
}
