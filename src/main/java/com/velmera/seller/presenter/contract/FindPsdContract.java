/*
 * Pairs a verification-code request by phone with a password update that takes the phone and the
 * new password. The code result arrives as SingleBaseResponse<VerificaCodeBean>, and the update
 * result as an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface FindPsdContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        //修改密码
        void loadUpdatePsdInfo(String phone, String password);

        //获取修改密码验证码
        void loadVerificaCodeInfo(String phone);
    }

    interface View extends BaseContract.BaseView {
        void addVerificaCodeInfo(SingleBaseResponse<VerificaCodeBean> bean);

        void addUpdatePsdInfo(SingleBaseResponse bean);
    }
}
