/*
 * Presenter behind a product list: it pages through products, counts them and sends several write
 * actions, each as one request on RetrofitHelper's JSON service whose response goes to the
 * same-named Succeed callback on the view. Every method composes the API Observable with
 * RxSchedulers.applySchedulers() and then mView.bindToLife(), and subscribes a BaseObserver. A
 * failure produces only a short toast built by ErrorMessage.getMessage and no view callback. The
 * write methods take a RequestBody the caller has already built and forward it untouched, so the
 * shape of that JSON is decided outside this class, and no state is kept between calls.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ProductListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class ProductListImpl extends BasePresenter<ProductListContract.View> implements ProductListContract.Presenter
{
    /**
     * All seven arguments are passed to the API in the order they arrive. Nothing here checks page
     * or size, so values such as page 1 and size 20 reach the server exactly as given, as do
     * nulls.
     */
    @Override
    public void getProductList(String token, String keyword, String onSale, String orderType, Integer categoryId, Integer size, Integer page)
    {
        RetrofitHelper.getAPIService_json()
                .getProductList(token, keyword, onSale, orderType, categoryId, size, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ProductListBean>>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ProductListBean> bean)
                    {
                        mView.getProductListSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        // A failed page load does not reach getProductListSucceed, so the view is
                        // not told which page failed and only the toast signals the error.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Identical to getSellerProductCount in ProductClassifyImpl and PushProductListImpl. A view
     * that calls both this and getProductList receives two separate callbacks, one for each
     * subscription.
     */
    @Override
    public void getSellerProductCount(String token, String keyword, Integer categoryId)
    {
        RetrofitHelper.getAPIService_json()
                .getSellerProductCount(token, keyword, categoryId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerProductCountBean>>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerProductCountBean> bean)
                    {
                        mView.getSellerProductCountSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * The caller's body is forwarded as is, and the result is reported through onSaleSucceed as a
     * raw SingleBaseResponse with no typed payload.
     */
    @Override
    public void onSale(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .onSale(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.onSaleSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Has the same shape as onSale; only the endpoint and the callback batchUnderCarriageSucceed
     * differ, and the caller builds the JSON body.
     */
    @Override
    public void batchUnderCarriage(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .batchUnderCarriage(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.batchUnderCarriageSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Forwards info unchanged to recommendProduct. Success calls recommendProductSucceed, and
     * failure only toasts.
     */
    @Override
    public void recommendProduct(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .recommendProduct(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.recommendProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Mirrors recommendProduct for the removal endpoint and reports through
     * batchRemoveRecommendSucceed.
     */
    @Override
    public void batchRemoveRecommend(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .batchRemoveRecommend(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.batchRemoveRecommendSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * The body listing the products is built by the caller. The view learns the outcome only from
     * batchDeleteProductSucceed or, on failure, from the toast.
     */
    @Override
    public void batchDeleteProduct(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .batchDeleteProduct(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.batchDeleteProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
