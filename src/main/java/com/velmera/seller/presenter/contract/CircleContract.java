/*
 * Pages through a circle's published content by customerGroupSystemID and sends likes built from a
 * CircleFavortBody. The View gets the first page and later pages through separate callbacks, both
 * SingleBaseResponse<CircleBean>, and the like result as CircleFavortBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface CircleContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 私圈内容
         *
         * @param sec
         * @param page
         * @param pageSizeStr
         * @param customerGroupSystemID
         */
        void loadPublishZoneInfo(String sec, int page, int pageSizeStr, String customerGroupSystemID);

        /**
         * 私圈点赞
         *
         * @param sec
         * @param circleFavortBody
         */
        void loadCircleFavortInfo(String sec, CircleFavortBody circleFavortBody);
    }

    interface View extends BaseContract.BaseView {
        void addOnMoreCircleInfo(SingleBaseResponse<CircleBean> bean);

        void addCircleInfo(SingleBaseResponse<CircleBean> bean);

        /**
         * The like result arrives through its own callback, independent of the two content-page
         * callbacks.
         */
        void addCircleFavortInfo(SingleBaseResponse<CircleFavortBean> bean);
    }
}
