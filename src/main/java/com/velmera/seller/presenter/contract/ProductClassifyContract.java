/*
 * Defines the contract for managing product categories. The Presenter loads the category tree and
 * product counts, then adds, counts, deletes or renames categories. Each request has a View
 * callback, but only the tree and the counts come back typed.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface ProductClassifyContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void getProductCategory(String token);
		
		/**
		 * status is a boxed Integer that is passed alongside the String categoryId to filter the
		 * count.
		 */
		void getSellerProductCount(String token, String categoryId, Integer status);
		
		/**
		 * Both add requests take a caller-built RequestBody instead of separate fields.
		 */
		void addSecondCategory(String token, RequestBody body);
		
		void addProductCategory(String token, RequestBody body);
		
		void countProductCategory(String token, String categoryId);
		
		void deleteProductCategory(String token, String categoryId);
		
		/**
		 * categoryId is an Integer here but a String in the other category methods, so callers
		 * must convert between the two forms.
		 */
		void updateProductCategoryName(String token, Integer categoryId, String categoryName);
	}
	
	interface View extends BaseContract.BaseView {
		void getProductCategorySucceed(SingleBaseResponse<GoodsClassifyBean> body);
		
		void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> body);
		
		void addSecondCategorySucceed(SingleBaseResponse body);
		
		void addProductCategorySucceed(SingleBaseResponse body);
		
		void countProductCategorySucceed(SingleBaseResponse body);
		
		void deleteProductCategorySucceed(SingleBaseResponse body);
		
		void updateProductCategoryNameSucceed(SingleBaseResponse body);
	}
}
