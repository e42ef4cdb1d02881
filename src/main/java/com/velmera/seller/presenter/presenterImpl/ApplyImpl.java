/*
 * Wraps four seller-shop server calls: uploading images, reading parent and child system
 * categories, and saving the seller's user information. Each method builds one request, applies
 * the shared scheduler transformer and then the view's lifecycle binding, and routes the success
 * response to its own view callback. The class holds no fields of its own, but the view must
 * already be set because every chain calls mView.bindToLife() while it is assembled. Each failure
 * path only shows a short toast from ErrorMessage and calls nothing on the view, so a screen
 * waiting on a result gets nothing.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.bean.StoreTypeBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ApplyContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyImpl extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter {
    @Override
    public void uploadPic(String loginToken, String imageUse, String businessOrderno, List<MultipartBody.Part> file) {
        RetrofitHelper.getSellerShopData().getUploadPic(loginToken, imageUse, businessOrderno, file)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SingleImageBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SingleImageBean> singleImageBeanSingleBaseResponse) {
                        mView.addUploadPicInfo(singleImageBeanSingleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getDefiniteSystemCategory(String loginToken, int storeOrProduct) {

        // The child-category request takes a JSON body rather than plain arguments, so the parent
        // id is packed into a fastjson object first; for storeOrProduct 3 the body text is
        // {"parentId":3}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("parentId", storeOrProduct);

        // The JSON text is wrapped in an OkHttp body tagged application/json, so it is sent as the
        // raw request body.
        RequestBody stringRequest = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getSellerShopData().getDefiniteSystemCategory(loginToken, stringRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<StoreTypeBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<StoreTypeBean> storeTypeBeanBaseResponse) {
                        mView.addDefiniteSystemCategoryInfo(storeTypeBeanBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getParentSystemCategory(String loginToken) {
        RetrofitHelper.getSellerShopData().getParentSystemCategory(loginToken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<StoreTypeBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<StoreTypeBean> storeTypeBeanBaseResponse) {
                        mView.addgetParentSystemCategoryInfo(storeTypeBeanBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void saveOrUpdateSellerUserInfo(String loginToken, RequestBody file) {
        RetrofitHelper.getSellerShopData().getSaveOrUpdateSellerUserInfo(loginToken, file)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse singleBaseResponse) {
                        mView.addSaveOrUpdateSellerUserInfo(singleBaseResponse);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
