/*
 * Defines the contract for a shop home screen. Both requests take only a storeId and no token.
 * Both callbacks receive the same BaseResponse of SellerShopHomeBean type.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface SellerHomeContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void getProductList(String storeId);
		
		void getHotProduct(String storeId);
	}
	
	interface View extends BaseContract.BaseView {
		void getProductListSucceed(BaseResponse<SellerShopHomeBean> body);
		
		void getHotProductSucceed(BaseResponse<SellerShopHomeBean> body);
	}
}
