/*
 * Defines the contract for a shop's full product listing. The single request has two View
 * callbacks of the same payload type, so the Presenter implementation chooses which one receives
 * each response.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SellerShopAllBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SellerShopAllContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		/**
		 * limit and page are boxed Integers for paging. search and keyword are separate String
		 * parameters.
		 */
		void getProductList(String sellerId, String storeId, String search, Integer limit, Integer page, String keyword);
	}
	
	interface View extends BaseContract.BaseView {
		void getProductListSucceed(SingleBaseResponse<SellerShopAllBean> body);
		
		void getOnMoreProductListSucceed(SingleBaseResponse<SellerShopAllBean> body);
	}
}
