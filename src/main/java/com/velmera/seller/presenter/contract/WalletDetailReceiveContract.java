/*
 * Fetches one receipt bill by its Integer id under the token and gives the view a single-item
 * response holding a WalletDetailReceiveBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletDetailReceiveBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface WalletDetailReceiveContract {
    interface View extends BaseContract.BaseView{
        void getOrderBillSucceed(SingleBaseResponse<WalletDetailReceiveBean> baseResponse);    //收款详情
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getOrderBill(String token,Integer id);  //收款详情
    }
}
