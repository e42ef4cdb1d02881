/*
 * Defines the contract for adding a bank payment account. The Presenter verifies a phone and code,
 * adds the account from a PaymentAccountBody, loads the user info, loads city data and matches a
 * bank from a BankMatchBody. Each request has a matching View callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.BankMatchBean;
import com.velmera.seller.app.model.bean.CityInfo;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.body.BankMatchBody;
import com.velmera.seller.app.model.body.PaymentAccountBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface SetBankAccountContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSellerUserVerification(String authorization, String phone, String code);

        void addPaymentAccount(String authorization, PaymentAccountBody paymentAccountInfoBean);

        void info(String authorization);

        /**
         * The Presenter and View both declare addCityInfo, but with different parameters. The
         * Presenter takes a type and a provinceId, while the View receives a BaseResponse of
         * CityInfo.
         */
        void addCityInfo(String type, String provinceId);

        /**
         * The bank-match result arrives as a SingleBaseResponse of BankMatchBean.
         */
        void bankMatch(String authorization, BankMatchBody bankMatchBody);
    }

    interface View extends BaseContract.BaseView {
        void sendSellerUserVerificationSucceed(SingleBaseResponse body);

        void addPaymentAccountSucceed(SingleBaseResponse body);

        void addMyinfo(SingleBaseResponse<InfoBean> body);

        void addBankMatchInfo(SingleBaseResponse<BankMatchBean> body);

        void addCityInfo(BaseResponse<CityInfo> body);
    }
}
