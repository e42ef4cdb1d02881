/*
 * Declares one presenter call, getProvinceCityArea(token1, token2, type), and two View callbacks.
 * The callbacks take bare CheckUpdateBean and QuitPlatformStatusBean objects rather than a
 * SingleBaseResponse wrapper.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CheckUpdateBean;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.base.BaseContract;

public interface CheckUpdateContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getProvinceCityArea(String token1, String token2, String type);
    }

    interface View extends BaseContract.BaseView {
        void addCheckUpdateInfo(CheckUpdateBean bean);

        void addQuitPlatformStatusInfo(QuitPlatformStatusBean bean);
    }
}
