/*
 * Retrieves one withdrawal bill by Integer id under the token and passes the view a single-item
 * response carrying a WalletDetailWithdrawBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletDetailWithdrawBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface WalletDetailWithdrawContract {
    interface View extends BaseContract.BaseView{
        void getWithdrawBillSucceed(SingleBaseResponse<WalletDetailWithdrawBean> baseResponse);    //提现详情

    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getWithdrawBill(String token,Integer id);  //提现详情
    }
}
