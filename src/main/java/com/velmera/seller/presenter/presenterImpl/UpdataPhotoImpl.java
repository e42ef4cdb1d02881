/*
 * Presenter for a photo update flow with two requests through the seller shop data service: one
 * uploads images as multipart parts and one sets the shop logo. Both mirror the same-named methods
 * in StoreInfoImpl, including the JSON body built for the logo, but report to this screen's view.
 * The upload response reaches addUploadPicInfo and the logo update reaches addUpdateShopLogoInfo.
 * This class does not pass one result into the other call.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.UpdataPhotoContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdataPhotoImpl extends BasePresenter<UpdataPhotoContract.View> implements UpdataPhotoContract.Presenter {

    /**
     * The parts list is sent as given, and the uploadType and recordType strings are not checked
     * here.
     */
    @Override
    public void uploadPic(String token, String uploadType, String recordType, List<MultipartBody.Part> parts) {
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
        // For shopLogo "a.png" the body becomes {"shopLogo":"a.png"} and is sent with the
        // application/json media type.
        JSONObject result							= new JSONObject();
        result.put("shopLogo",shopLogo);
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
}
