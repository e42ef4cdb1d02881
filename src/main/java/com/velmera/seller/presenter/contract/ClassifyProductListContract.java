/*
 * Loads a product list filtered by tag, search text, category and offShelf, paged by page and
 * pageSize, and counts products over the same search and offShelf filters. Five bulk operations
 * take a RequestBody the caller has already built: onSale, batchUnderCarriage, recommendProduct,
 * batchDeleteProduct and batchRemoveRecommend. Each has a matching ...Succeed callback that
 * receives an untyped SingleBaseResponse.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import okhttp3.RequestBody;

public interface ClassifyProductListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The filter and paging arguments are boxed Integers, so callers may pass null for them.
         */
        void getProductList(String token,String tag, String search, String category, Integer offShelf, Integer page, Integer pageSize);
        void getSellerProductCount(String token, String search, Integer offShelf);
        void onSale(String token,RequestBody body);
        void batchUnderCarriage(String token,RequestBody body);
        void recommendProduct(String token,RequestBody body);
        void batchDeleteProduct(String token,RequestBody body);
        void batchRemoveRecommend(String token,RequestBody body);

    }

    interface View extends BaseContract.BaseView {
        void getProductListSucceed(SingleBaseResponse<ProductListBean> response);
        void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> response);
        void onSaleSucceed(SingleBaseResponse response);
        void batchUnderCarriageSucceed(SingleBaseResponse response);
        void recommendProductSucceed(SingleBaseResponse response);
        void batchDeleteProductSucceed(SingleBaseResponse response);
        void batchRemoveRecommendSucceed(SingleBaseResponse response);

    }
}
