/*
 * Fetches logistics info for an Integer id with a sec string. logisticsInfoSucceed receives it as
 * SingleBaseResponse<LogisticInfoBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.LogisticInfoBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface LogisticInfoContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void logisticsInfo(String sec, Integer id);
    }

    interface View extends BaseContract.BaseView {
        void logisticsInfoSucceed(SingleBaseResponse<LogisticInfoBean> bean);
    }
}
