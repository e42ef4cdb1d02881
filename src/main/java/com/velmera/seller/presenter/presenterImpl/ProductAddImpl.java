/*
 * Serves the product-adding view. It uploads images as multipart parts, posts a product body built
 * by the caller, and loads the second-level categories, the user's info and an existing product by
 * id. Calls are split over two services: getSellerShopData handles the upload and user info, and
 * getAPIService_json handles the rest. Every call applies RxSchedulers.applySchedulers() and
 * mView.bindToLife() and passes its response to its own view callback. Failures in any call only
 * show a short toast with ErrorMessage.getMessage(e), so the view is never told that a request
 * failed.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ProductAddContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductAddImpl extends BasePresenter<ProductAddContract.View> implements ProductAddContract.Presenter {
    /**
     * 多图片上传
     * @param token
     * @param type
     * @param toPath
     * @param parts
     */
    @Override
    public void uploadPic(String token, String type, String toPath, List<MultipartBody.Part> parts) {
        // All parts go out in a single request, and the reply is one SingleImageBean rather than
        // one result per part; type and toPath are passed through untouched.
        RetrofitHelper.getSellerShopData()
                .getUploadPic(token,type,toPath,parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<SingleImageBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SingleImageBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SingleImageBean> bean) {
                        mView.addUploadPicInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 添加商品
     * @param token
     * @param body
     */
    @Override
    public void addProduct(String token, RequestBody body) {
        // The RequestBody is used exactly as given, so its content and media type are decided by
        // the caller; this presenter adds nothing to it.
        RetrofitHelper.getAPIService_json()
                .addProduct(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 获取所有的二级分类
     * @param token
     */
    @Override
    public void getAllSecondCategory(String token) {
        // The result type is the nested SecondCategoryVOListBean from GoodsClassifyBean, wrapped
        // in a BaseResponse like the payment account list, and is forwarded unchanged.
        RetrofitHelper.getAPIService_json()
                .getAllSecondCategory(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>>bindToLife())
                .subscribe(new BaseObserver<BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> bean) {
                        mView.getAllSecondCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 获取用户信息
     * @param token
     */
    @Override
    public void info(String token) {
        // User info comes from getSellerShopData through its getMyInfo method, not from
        // getAPIService_json, and is forwarded to addMyinfo.
        RetrofitHelper.getSellerShopData()
                .getMyInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<InfoBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<InfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<InfoBean> bean) {
                        mView.addMyinfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 获取数据
     * @param token
     * @param productId
     */
    @Override
    public void getProduct(String token, Integer productId) {
        // productId is a boxed Integer passed straight to getProduct; the loaded ProductBean goes
        // to getProductSucceed.
        RetrofitHelper.getAPIService_json()
                .getProduct(token,productId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<ProductBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ProductBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ProductBean> bean) {
                        mView.getProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }


}
