/*
 * Defines the contract for a seller's product list. The Presenter fetches counts and pages of
 * products and runs single or batch actions on them. Every action except the two fetches takes a
 * caller-built OkHttp RequestBody, and each request has a View success callback.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface ProductListContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void getSellerProductCount(String token, String shopId, Integer productId);
		
		void onSale(String token, RequestBody body);
		
		void recommendProduct(String token, RequestBody body);
		
		/**
		 * Paging is controlled by the boxed limit and page values, and sort is an Integer. Any of
		 * these may be null through the signature.
		 */
		void getProductList(String token, String shopId, String categoryId, String search, Integer sort, Integer limit, Integer page);
		
		/**
		 * The three batch operations share the same RequestBody form, and their callbacks receive
		 * untyped responses.
		 */
		void batchUnderCarriage(String token, RequestBody body);
		
		void batchRemoveRecommend(String token, RequestBody body);
		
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
