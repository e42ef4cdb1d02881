/*
 * A single token-based info request, answered through addMyinfo with a
 * SingleBaseResponse<InfoBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface InfoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void info(String token);
    }

    interface View extends BaseContract.BaseView {
        void addMyinfo(SingleBaseResponse<InfoBean> bean);
    }
}
