/*
 * A single presenter call, getProvinceCityArea, takes city, province and city_id. The View splits
 * results into separate province, city and area callbacks, and all three receive
 * BaseResponse<AreaBean>.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.AreaBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface AreaSelectContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取省.市.区域
         */
        void getProvinceCityArea(String city, String province, String city_id);
    }

    interface View extends BaseContract.BaseView {
        void getProvinceSucceed(BaseResponse<AreaBean> response);

        void getCitySucceed(BaseResponse<AreaBean> response);

        void getAreaSucceed(BaseResponse<AreaBean> response);
    }
}
