/*
 * Presenter for recovering a password by phone: one call asks the server for a verification code
 * for a phone number, and the other submits that number together with the received code. Both
 * build a small JSON body with fastjson and post it through the seller-shop service. The presenter
 * keeps no state and does not enforce the order of the two calls; the view decides when to make
 * the second one.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.FindPsdContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindPsdImpl extends BasePresenter<FindPsdContract.View> implements FindPsdContract.Presenter {

    @Override
    public void loadVerificaCodeInfo(String phone) {
        // Unlike the customer presenters, these requests carry no token; cellphoneNumber is the
        // only identifying value sent.
        final JSONObject result = new JSONObject();
        result.put("cellphoneNumber",phone);
        // For phone "100" the body is {"cellphoneNumber":"100"}; the string is not checked here,
        // so any format validation must happen before this call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getSellerShopData().getVerificaCode(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<VerificaCodeBean>>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse<VerificaCodeBean> bean) {
                       // The code request's response arrives typed as VerificaCodeBean, unlike the
                       // raw response of the second step below.
                       mView.addVerificaCodeInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadUpdatePsdInfo(String cellphoneNumber, String verificationCode) {
        // Both fields go into one object, so phone "100" with code "1234" produces a body carrying
        // cellphoneNumber "100" and verificationCode "1234".
        final JSONObject result = new JSONObject();
        result.put("cellphoneNumber", cellphoneNumber);
        result.put("verificationCode", verificationCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getSellerShopData().updatePasswordStep1(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // The view receives the raw response with no typed payload.
                        mView.addUpdatePsdInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
