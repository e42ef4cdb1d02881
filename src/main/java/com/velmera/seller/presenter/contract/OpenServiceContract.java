/*
 * Asks for the amount to pay for an appID, with a sec string. The result goes to
 * getNeedPayMoneySucceed as SingleBaseResponse<OpenServiceBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.OpenServiceBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface OpenServiceContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getNeedPayMoney(String sec, String appID);
    }

    interface View extends BaseContract.BaseView {
        void getNeedPayMoneySucceed(SingleBaseResponse<OpenServiceBean> bean);
    }
}
