/*
 * Defines the contract for fetching one product by its Integer id with a token. The View receives
 * a SingleBaseResponse that carries a ProductBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface ProductDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getProduct(String token, Integer productId);
    }

    interface View extends BaseContract.BaseView {
        void getProductSucceed(SingleBaseResponse<ProductBean> body);
    }
}
