/*
 * Uploads images as multipart parts, loads first-level and then second-level system categories,
 * and saves or updates the seller application from a RequestBody the caller builds. Each presenter
 * call has its own View callback. The two category lookups both deliver
 * BaseResponse<StoreTypeBean>, so the view can tell them apart only by which callback is called.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.bean.StoreTypeBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApplyContract {
    /**
     * getDefiniteSystemCategory needs a parentId, so a first-level category id has to be known
     * before second-level categories can be requested.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 上传图片
         * @param token
         * @param sec
         * @param type
         * @param parts 文件
         */
        void uploadPic(String token, String sec, String type, List<MultipartBody.Part> parts);

        /**
         * 查询一级分类
         * @param token
         */
        void getParentSystemCategory(String token);

        /**
         * 查询二级分类
         * @param token
         * @param parentId
         */
        void getDefiniteSystemCategory(String token, int parentId);

        //保存或更新商家申请信息
        void saveOrUpdateSellerUserInfo(String token, RequestBody body);
    }

    interface View extends BaseContract.BaseView {
        void addUploadPicInfo(SingleBaseResponse<SingleImageBean> bean);

        void addgetParentSystemCategoryInfo(BaseResponse<StoreTypeBean> bean);

        void addDefiniteSystemCategoryInfo(BaseResponse<StoreTypeBean> bean);

        /**
         * The raw SingleBaseResponse here carries no typed payload, unlike the other three
         * callbacks.
         */
        void addSaveOrUpdateSellerUserInfo(SingleBaseResponse bean);
    }
}
