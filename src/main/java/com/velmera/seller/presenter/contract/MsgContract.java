/*
 * Requests message info with a token; addMsgInfo receives it typed with InfoBean, the same payload
 * type the info contract uses.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface MsgContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMsgInfo(String token);
    }

    interface View extends BaseContract.BaseView {
        void addMsgInfo(SingleBaseResponse<InfoBean> bean);
    }
}
