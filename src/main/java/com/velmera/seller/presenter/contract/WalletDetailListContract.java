/*
 * Loads the wallet income and expense records, filtered by type, a start and end time and a bill
 * type, and hands the view a list response of rows.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.WalletDetailListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface WalletDetailListContract {
    interface View extends BaseContract.BaseView {
        void walletDetailsSucceed(BaseResponse<WalletDetailListBean> baseResponse);   //钱包收支明细
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The start and end times are passed as boxed Double values, not as longs or date objects.
         */
        void walletDetails(String token,Integer type, Double startTime, Double endTime, String billType);  //钱包收支明细
    }
}
