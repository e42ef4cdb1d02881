/*
 * Covers the first part of seller registration: sending an SMS verification code to a phone
 * number, then submitting that number with the received code. Both methods build a fastjson body,
 * post it as application/json on the JSON service and hand the untyped reply to separate view
 * callbacks. Nothing here links the two calls; the view supplies the number to each. A failure in
 * either only shows a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.RegisterSmsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterSmsImpl extends BasePresenter<RegisterSmsContract.View> implements RegisterSmsContract.Presenter {
    @Override
    public void sendSellerRegisterVerification(String cellphoneNumber) {
        JSONObject result = new JSONObject();
        // The body holds the single key cellphoneNumber, and no token is passed on this request or
        // on registeredStep1.
        result.put("cellphoneNumber", cellphoneNumber);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getAPIService_json().sendSellerRegisterVerification(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.sendCodeSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void registeredStep1(String cellphoneNumber, String verificationCode) {
        JSONObject result = new JSONObject();
        result.put("cellphoneNumber", cellphoneNumber);
        // verificationCode is sent as a string exactly as given, so leading zeros in a code are
        // kept.
        result.put("verificationCode", verificationCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getAPIService_json().registeredStep1(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.registeredStep1Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
