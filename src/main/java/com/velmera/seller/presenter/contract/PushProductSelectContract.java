/*
 * Defines the contract for fetching push-selection data for a shop. The View receives a
 * SingleBaseResponse that carries a PushProductSelectBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.PushProductSelectBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface PushProductSelectContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		/**
		 * All four ids are boxed Integers, so any of them can be passed as null.
		 */
		void getPushProduct(String token, String shopId, Integer productId, Integer platformProductId, Integer pickId);
	}
	
	interface View extends BaseContract.BaseView {
		void getPushProductSucceed(SingleBaseResponse<PushProductSelectBean> body);
	}
}
