/*
 * Presenter for the store information screen that sends four requests through the seller shop data
 * service. They update seller info from a prepared body, upload images as multipart parts, change
 * the shop logo, and load the seller's info. Each builds its request, composes the shared
 * scheduler transformer and the view's bindToLife transformer, and passes a successful response to
 * its own view callback, while failures show only a short toast. Nothing links the calls here: the
 * upload result is handed to the view, and updateShopLogo takes its logo value from the caller.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.StoreInfoContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreInfoImpl extends BasePresenter<StoreInfoContract.View> implements StoreInfoContract.Presenter {

    @Override
    public void updateSellerInfo(String token, RequestBody body) {
        RetrofitHelper.getSellerShopData().getUpdateSellerInfo(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addUpdateSellerInfo(bean);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void uploadPic(String token, String uploadType, String recordType, List<MultipartBody.Part> parts) {
        // uploadType and recordType are forwarded as plain strings and the parts list as given; an
        // empty list is not rejected here.
        RetrofitHelper.getSellerShopData().getUploadPic(token,uploadType,recordType,parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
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

    @Override
    public void updateShopLogo(String token, String shopLogo) {
        // Builds the logo body here instead of taking a RequestBody. For shopLogo "logo.png" the
        // JSON sent is {"shopLogo":"logo.png"}.
        JSONObject result							= new JSONObject();
        result.put("shopLogo",shopLogo);
        // The body is sent with the application/json media type; UpdataPhotoImpl builds it the
        // same way.
        RequestBody body 							= RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getSellerShopData().getUpdateShopLogo(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addUpdateShopLogoInfo(bean);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void info(String token) {
        // This is the same getMyInfo request as StoreAuthImpl.loadMyinfo, but the result goes to
        // this view's addMyinfo callback.
        RetrofitHelper.getSellerShopData().getMyInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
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
}
