/*
 * Defines the MVP contract for a payment-account list screen. The Presenter takes a token to list
 * accounts or to delete one by id. The View receives the account list or the untyped deletion
 * result.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

public interface PayAccountListContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void getPaymentAccountList(String token);
		
		/**
		 * paymentAccountId is a boxed Integer, so the signature accepts null.
		 */
		void delPaymentAccount(String token, Integer paymentAccountId);
	}
	
	interface View extends BaseContract.BaseView {
		void addPayAccountListInfo(BaseResponse<PayAccountListBean> body);
		
		void addDelPayAccountListInfo(SingleBaseResponse body);
	}
}
