/*
 * Pairs a view and a presenter for the quit-platform status: the presenter fetches it with a
 * token, and the view receives the resulting bean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.base.BaseContract;

public interface SettingContract {
    interface View extends BaseContract.BaseView{
        void addQuitPlatformStatusInfo(QuitPlatformStatusBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void loadQuitPlatformStatusInfo(String token);
    }
}
