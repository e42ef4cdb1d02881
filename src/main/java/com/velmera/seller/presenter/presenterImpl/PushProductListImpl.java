/*
 * Presenter for a product list bound to PushProductListContract, with the same methods and request
 * chains as ProductListImpl: paging with getProductList, counting with getSellerProductCount, and
 * five write actions that forward a caller-built RequestBody. Each method composes the API
 * Observable with RxSchedulers.applySchedulers() and then mView.bindToLife(), then subscribes a
 * BaseObserver that forwards success to the same-named Succeed callback on the view. On failure
 * the view gets no callback, only a short toast of ErrorMessage.getMessage's text. Only the view
 * contract differs from ProductListImpl, so a change to the API calls or parameters here usually
 * has to be repeated there.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PushProductListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class PushProductListImpl extends BasePresenter<PushProductListContract.View> implements PushProductListContract.Presenter
{
    /**
     * Keyword, onSale, orderType, categoryId, size and page go to the API in the order received
     * and without checks, so page 2 with size 10 reaches the server exactly as given.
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
                        // A failed page load never reaches getProductListSucceed, and the toast is
                        // the only signal that the page failed.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Sends the same request as the count methods in ProductClassifyImpl and ProductListImpl,
     * passing keyword and categoryId through unchanged.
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
     * The caller's body is forwarded untouched, and success arrives at onSaleSucceed as a raw
     * SingleBaseResponse.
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
     * Differs from onSale only in its endpoint and its callback, batchUnderCarriageSucceed.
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
     * Forwards info to recommendProduct. Success calls recommendProductSucceed, and failure shows
     * only the toast.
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
     * Mirrors recommendProduct for the removal endpoint, with batchRemoveRecommendSucceed as the
     * callback.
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
     * The caller builds the body naming what to delete. The view hears back only through
     * batchDeleteProductSucceed or, on failure, sees the toast.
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
