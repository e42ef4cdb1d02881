/*
 * Edits store details: the presenter uploads images as multipart parts, updates the shop logo,
 * reads the seller info and posts info changes. Each call is answered by its own add callback on
 * the view.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface StoreInfoContract {
    interface View extends BaseContract.BaseView{
        void addUploadPicInfo(SingleBaseResponse<SingleImageBean> data);
        void addUpdateShopLogoInfo(SingleBaseResponse data);
        void addMyinfo(SingleBaseResponse<InfoBean> data);
        void addUpdateSellerInfo(SingleBaseResponse data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void uploadPic(String token,String moduleCode,String context,List<MultipartBody.Part> files);
        /**
         * Takes the logo as a String rather than file parts, so this call does not upload an image
         * itself.
         */
        void updateShopLogo(String token,String logo);
        void info(String token);
        void updateSellerInfo(String token, RequestBody body);
    }
}
