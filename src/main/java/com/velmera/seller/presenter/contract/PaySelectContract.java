/*
 * Defines the contract for two token-authenticated requests, seller certification and opening a
 * platform service. Both View callbacks receive a SingleBaseResponse that carries a
 * CertifyingBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CertifyingBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface PaySelectContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * identityType is a primitive double, so it can never be null, unlike the boxed Double
         * price below.
         */
        void sellerCertifying(String token, String sellerName, double identityType, String applyInfo, String identityId);

		/**
		 * platformServicePrice is a boxed Double, so a caller may pass null through this
		 * signature.
		 */
		void openPlatformService(String token, String storeId, Double platformServicePrice, String guid);
    }

    interface View extends BaseContract.BaseView {
        void sellerCertifyingSucceed(SingleBaseResponse<CertifyingBean> body);

		void openPlatformServiceSucceed(SingleBaseResponse<CertifyingBean> body);
    }
}
