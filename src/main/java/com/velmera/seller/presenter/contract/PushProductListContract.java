/*
 * Defines a contract that mirrors ProductListContract member for member, except for the list
 * query. That query takes a keyword, a String sort and an Integer categoryId instead of search, an
 * Integer sort and a String categoryId.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface PushProductListContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void getSellerProductCount(String token, String shopId, Integer productId);
		
		void onSale(String token, RequestBody body);
		
		void recommendProduct(String token, RequestBody body);
		
		/**
		 * Unlike ProductListContract, sort is a String here and categoryId is an Integer. limit
		 * and page still page the results.
		 */
		void getProductList(String token, String shopId, String keyword, String sort, Integer categoryId, Integer limit, Integer page);
		
		void batchUnderCarriage(String token, RequestBody body);
		
		void batchRemoveRecommend(String token, RequestBody body);
		
		/**
		 * The batch operations take a caller-built RequestBody, and their callbacks get untyped
		 * responses.
		 */
		void batchDeleteProduct(String token, RequestBody body);
	}
	
	interface View extends BaseContract.BaseView {
		void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> body);
		
		void onSaleSucceed(SingleBaseResponse body);
		
		void recommendProductSucceed(SingleBaseResponse body);
		
		void getProductListSucceed(SingleBaseResponse<ProductListBean> body);
		
		void batchUnderCarriageSucceed(SingleBaseResponse body);
		
		void batchRemoveRecommendSucceed(SingleBaseResponse body);
		
		void batchDeleteProductSucceed(SingleBaseResponse body);
	}
}
