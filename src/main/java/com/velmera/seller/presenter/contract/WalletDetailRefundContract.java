/*
 * Looks up a single refund bill by Integer id with the token and delivers it to the view as a
 * SingleBaseResponse of WalletDetailRefundBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletDetailRefundBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface WalletDetailRefundContract {
    interface View extends BaseContract.BaseView{
        void getRefundBillSucceed(SingleBaseResponse<WalletDetailRefundBean> baseResponse);    //退款详情
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getRefundBill(String token,Integer id);  //退款详情

    }
}
