/*
 * Defines the contract for loading the user info with a token. The View receives a
 * SingleBaseResponse that carries an InfoBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SellerShopContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void info(String token);
	}
	
	interface View extends BaseContract.BaseView {
		void addMyinfo(SingleBaseResponse<InfoBean> body);
	}
}
