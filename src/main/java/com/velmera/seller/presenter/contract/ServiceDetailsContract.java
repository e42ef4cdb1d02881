/*
 * Defines the contract for a service-request detail screen. The Presenter loads the details by
 * rsId and sends several follow-up actions, most of them as typed body objects. Each action has a
 * View callback, and the View also exposes addRefresh, which carries no response.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.ServiceDetailsBean;
import com.velmera.seller.app.model.body.AgreeApplyBody;
import com.velmera.seller.app.model.body.RefuseApplyBody;
import com.velmera.seller.app.model.body.UploadTransBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface ServiceDetailsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
         /**
          * rsId is a primitive int, so it cannot be null.
          */
         void getServiceDetailsInfo(String token, int rsId);

         void loadUploadTransInfo(String token, UploadTransBody uploadTransBody);
		 void getAgreeApplyInfo(String token, AgreeApplyBody agreeApplyBody);

        void getRefuseApplyInfo(String token, RefuseApplyBody refuseApplyBody);
		 void getConfirmPaymentInfo(String token, String orUid);

        /**
         * This action reuses RefuseApplyBody as its request type.
         */
        void getMakeSureShouHuoInfo(String token, RefuseApplyBody refuseApplyBody);

        /**
         * Every value except the token is a primitive, so none can be null: returnType and
         * returnNum are int, and returnVoucher is double.
         */
        void getReturnMoneyInfo(String token, int returnType, int returnNum, double returnVoucher);
    }

    interface View extends BaseContract.BaseView {

        void addServiceDetailsInfo(SingleBaseResponse<ServiceDetailsBean> body);

        void addUploadTransInfo(SingleBaseResponse body);
		 void addAgreeApplyIndo(SingleBaseResponse body);

        void addRefuseApplyInfo(SingleBaseResponse body);

        void addConfirmPaymentInfo(SingleBaseResponse body);

        void addMakeSureShouHuoInfo(SingleBaseResponse body);

        void addReturnMoneyInfo(SingleBaseResponse body);

        /**
         * addRefresh takes no arguments, unlike every other callback in this View.
         */
        void addRefresh();
    }
}
