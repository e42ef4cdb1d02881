/*
 * Defines the contract for submitting a product push as a caller-built RequestBody. The View gets
 * an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface PushProductContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void pushProduct(String token, RequestBody body);
	}
	
	interface View extends BaseContract.BaseView {
		void pushProductSucceed(SingleBaseResponse body);
	}
}
