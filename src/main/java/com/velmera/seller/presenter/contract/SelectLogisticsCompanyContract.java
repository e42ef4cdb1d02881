/*
 * Defines the contract for loading logistics codes with an authorization string. The View receives
 * a list-style BaseResponse of LogisticsCompanyBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface SelectLogisticsCompanyContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getSystemLogisticsCode(String authorization);
    }

    interface View extends BaseContract.BaseView {
        void getSystemLogisticsCodeSucceed(BaseResponse<LogisticsCompanyBean> body);
    }
}
