/*
 * Defines the contract for choosing a second-level product category. The single request's response
 * arrives as a list-style BaseResponse of the nested SecondCategoryVOListBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;

public interface ProductClassifySelectContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		/**
		 * The argument is named guid here, while the same method in ProductAddContract takes a
		 * token.
		 */
		void getAllSecondCategory(String guid);
	}
	
	interface View extends BaseContract.BaseView {
		void getAllSecondCategorySucceed(BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> body);
	}
}
