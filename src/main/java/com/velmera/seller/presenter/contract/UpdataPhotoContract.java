/*
 * Offers the same image upload and logo update pair as the store info screen, without its info
 * calls, each with its own callback on the view.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

import java.util.List;

import okhttp3.MultipartBody;

public interface UpdataPhotoContract {
    interface View extends BaseContract.BaseView{
        void addUploadPicInfo(SingleBaseResponse<SingleImageBean> data);
        void addUpdateShopLogoInfo(SingleBaseResponse data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        /**
         * Files go as a list of multipart parts along with moduleCode and context strings, and the
         * result reaches addUploadPicInfo as a SingleImageBean.
         */
        void uploadPic(String token, String moduleCode, String context, List<MultipartBody.Part> files);
        void updateShopLogo(String token,String logo);
    }
}
