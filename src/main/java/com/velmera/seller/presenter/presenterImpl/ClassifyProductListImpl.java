/*
 * Does the product-list work against the JSON API service: a paged, filtered product query, a
 * product count, and five bulk actions that each send a body built by the caller. Each method
 * follows one pattern: build the request, apply the scheduler transformer, bind to the view's
 * lifecycle, then hand the typed or raw response to that method's own success callback on the
 * view. Nothing is cached or shared between calls, so several can be in flight at once, and their
 * callbacks arrive independently. Failures only show a short toast, and the view gets no callback
 * for them.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ClassifyProductListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class ClassifyProductListImpl extends BasePresenter<ClassifyProductListContract.View> implements ClassifyProductListContract.Presenter {


    @Override
    public void getProductList(String loginToken, String keyword, String onSale, String orderType, Integer categoryId, Integer size, Integer page) {
        // Argument order matters: size comes before page, as in this method's own signature. Both
        // are Integer, so swapping them at a call site still compiles but asks for the wrong page.
        RetrofitHelper.getAPIService_json().getProductList(loginToken, keyword, onSale, orderType, categoryId, size, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ProductListBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ProductListBean> productListBeanSingleBaseResponse) {
                        mView.getProductListSucceed(productListBeanSingleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getSellerProductCount(String loginToken, String keyword, Integer categoryId) {
        RetrofitHelper.getAPIService_json().getSellerProductCount(loginToken, keyword, categoryId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerProductCountBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerProductCountBean> sellerProductCountBeanSingleBaseResponse) {
                        mView.getSellerProductCountSucceed(sellerProductCountBeanSingleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void onSale(String loginToken, RequestBody body) {
        RetrofitHelper.getAPIService_json().onSale(loginToken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.onSaleSucceed(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void batchUnderCarriage(String loginToken, RequestBody body) {
        RetrofitHelper.getAPIService_json().batchUnderCarriage(loginToken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.batchUnderCarriageSucceed(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void recommendProduct(String loginToken, RequestBody body) {
        RetrofitHelper.getAPIService_json().recommendProduct(loginToken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.recommendProductSucceed(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void batchRemoveRecommend(String loginToken, RequestBody body) {
        RetrofitHelper.getAPIService_json().batchRemoveRecommend(loginToken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.batchRemoveRecommendSucceed(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void batchDeleteProduct(String loginToken, RequestBody body) {
        RetrofitHelper.getAPIService_json().batchDeleteProduct(loginToken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.batchDeleteProductSucceed(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
