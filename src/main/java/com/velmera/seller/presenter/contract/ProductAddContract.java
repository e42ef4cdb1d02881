/*
 * Defines the contract for a product-editing screen. The Presenter loads second-level categories,
 * the user info and an existing product, uploads pictures and submits the product. Each request
 * has its own View callback, typed by the payload it carries.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProductAddContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAllSecondCategory(String token);

        /**
         * The caller builds the multipart parts with OkHttp. They are sent together with a name
         * and a description string.
         */
        void uploadPic(String token, String name, String description, List<MultipartBody.Part> parts);

        void info(String token);

        /**
         * guid here is an Integer product id, unlike the String guid in other contracts.
         */
        void getProduct(String token, Integer guid);

        /**
         * The caller supplies the product data already serialized as an OkHttp RequestBody.
         */
        void addProduct(String authorization, RequestBody body);
    }

    interface View extends BaseContract.BaseView {
        /**
         * The payload type is the nested SecondCategoryVOListBean, wrapped in the list-style
         * BaseResponse rather than SingleBaseResponse.
         */
        void getAllSecondCategorySucceed(BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> body);

        void addUploadPicInfo(SingleBaseResponse<SingleImageBean> body);

        void addMyinfo(SingleBaseResponse<InfoBean> body);

        void getProductSucceed(SingleBaseResponse<ProductBean> body);

        void addProductSucceed(SingleBaseResponse body);
    }
}
