/*
 * Pairs one presenter request, getAboutMeInfo with a token, with one View callback,
 * addAboutUsInfo, which receives the result wrapped as SingleBaseResponse<AboutUsBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.AboutUsBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface AboutUsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAboutMeInfo(String token);
    }

    interface View extends BaseContract.BaseView {
        void addAboutUsInfo(SingleBaseResponse<AboutUsBean> bean);
    }
}
