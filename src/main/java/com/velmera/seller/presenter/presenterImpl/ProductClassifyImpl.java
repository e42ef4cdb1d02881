/*
 * Presenter for the product-category screens: each public method sends one category or
 * product-count request through RetrofitHelper's JSON API service and passes the parsed response
 * to the matching success callback on the view held in mView. Every chain is built the same way:
 * the API Observable is composed first with RxSchedulers.applySchedulers(), then with
 * mView.bindToLife(), and is subscribed with a BaseObserver whose two hooks split the outcome. On
 * failure the view gets no callback; ErrorMessage.getMessage turns the error into text and it is
 * shown as a short toast. The presenter keeps no state of its own, so the view must be attached
 * (mView non-null) before any method runs.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ProductClassifyContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Nothing is returned to the caller, and callers learn the outcome only through the
 * ProductClassifyContract.View callbacks. Calling the same method twice before the first answers
 * starts two independent subscriptions, and each of them delivers its own callback.
 */
public class ProductClassifyImpl extends BasePresenter<ProductClassifyContract.View> implements ProductClassifyContract.Presenter
{
    /**
     * The caller builds the whole body. The JSON fields inside info are the caller's
     * responsibility, because nothing here reads or checks them.
     */
    @Override
    public void addProductCategory(String token, RequestBody info)
    {
        // mView.bindToLife() is evaluated here, while the chain is being built, so a null mView
        // throws NullPointerException before subscribe is reached.
        RetrofitHelper.getAPIService_json()
                .addProductCategory(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.addProductCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        // Failure ends here: the text from ErrorMessage.getMessage is toasted and
                        // addProductCategorySucceed is not called, so the view receives nothing
                        // for this request.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Takes only the token. The category data arrives typed as
     * SingleBaseResponse<GoodsClassifyBean>, unlike the raw SingleBaseResponse returned by the
     * write methods in this class.
     */
    @Override
    public void getProductCategory(String token)
    {
        RetrofitHelper.getAPIService_json()
                .getProductCategory(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<GoodsClassifyBean>>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse<GoodsClassifyBean> bean)
                    {
                        mView.getProductCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Unlike the add methods, this builds its own body from one argument. A parentId of "5" is
     * sent as {"parentId":"5"}, a JSON string because the parameter is a String.
     */
    @Override
    public void countProductCategory(String token, String parentId)
    {
        JSONObject info = new JSONObject();
        info.put("parentId", parentId);
        // OkHttp's RequestBody.create(MediaType, String) encodes the text as UTF-8, and because
        // the parsed type names no charset it appends charset=utf-8 to the Content-Type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), info.toString());
        RetrofitHelper.getAPIService_json()
                .countProductCategory(token, requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.countProductCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void deleteProductCategory(String token, String productCategoryId)
    {
        // productCategoryId is a String here, so the id "12" is written with quotes as
        // {"productCategoryId":"12"}, whereas updateProductCategoryName sends the same key as a
        // number.
        JSONObject info = new JSONObject();
        info.put("productCategoryId", productCategoryId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), info.toString());
        RetrofitHelper.getAPIService_json()
                .deleteProductCategory(token, requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        // Reports only through deleteProductCategorySucceed with the raw response.
                        // Any refresh of the category list has to be requested separately, for
                        // example with getProductCategory.
                        mView.deleteProductCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Follows the same pattern as addProductCategory but uses a different endpoint and view
     * callback, and the caller again supplies the complete JSON body.
     */
    @Override
    public void addSecondCategory(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .addSecondCategory(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.addSecondCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void updateProductCategoryName(String token, Integer productCategoryId, String productCategoryName)
    {
        // The Integer id is serialized as a JSON number. For example, id 12 with the name "Shoes"
        // gives productCategoryId 12 without quotes and productCategoryName "Shoes", so for this
        // key the server receives a number here but a string from deleteProductCategory.
        JSONObject info = new JSONObject();
        info.put("productCategoryId", productCategoryId);
        info.put("productCategoryName", productCategoryName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), info.toString());
        RetrofitHelper.getAPIService_json()
                .updateProductCategoryName(token, requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.updateProductCategoryNameSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Makes the same request and uses the same view callback name as getSellerProductCount in
     * ProductListImpl and PushProductListImpl. keyword and categoryId are passed to the API
     * unchanged, nulls included.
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
}
