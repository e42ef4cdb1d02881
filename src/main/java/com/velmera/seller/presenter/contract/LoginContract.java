/*
 * Offers two login paths. One requests a verification code for a phone and then logs in with that
 * code; the other logs in with mobile and password. Both logins deliver
 * SingleBaseResponse<LoginBean>, and the code request delivers
 * SingleBaseResponse<VerificaCodeBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.LoginBean;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface LoginContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendSellerLoginVerification(String phone);
        void loginByVerificationCode(String phone,String verificationCode);
        void loginByPassword(String mobile,String password);
    }

    interface View extends BaseContract.BaseView {
        void addSendSellerLoginVerificationInfo(SingleBaseResponse<VerificaCodeBean> bean);
        void addLoginByVerificationCodeInfo(SingleBaseResponse<LoginBean> bean);
        void addLoginByPasswordInfo(SingleBaseResponse<LoginBean> bean);
    }
}
