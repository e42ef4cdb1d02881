/*
 * Handles the SMS verification part of setting a payment password. One method asks the server to
 * send a code to a phone number, and the other submits that number together with the received
 * code. Both go through getAPIService_json with RxSchedulers.applySchedulers() and
 * mView.bindToLife(), and each reports success to its own view callback. On failure both only show
 * a toast with ErrorMessage.getMessage(e), so the view gets no callback for errors.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PayPwdSetSmsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPwdSetSmsImpl extends BasePresenter<PayPwdSetSmsContract.View> implements PayPwdSetSmsContract.Presenter {
    /**
     * 获取验证码
     * @param token
     * @param cellphoneNumber
     */
    @Override
    public void sendPaymentPasswordVerification(String token, String cellphoneNumber) {

        // The phone number is the only field of the JSON body, stored under the key
        // cellphoneNumber and sent as application/json.
        JSONObject map=new JSONObject();
        map.put("cellphoneNumber",cellphoneNumber);
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),map.toString());
        RetrofitHelper.getAPIService_json()
                .sendPaymentPasswordVerification(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.sendPaymentPasswordVerificationSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 提交验证码
     * @param token
     * @param cellphoneNumber
     * @param verificationCode
     */
    @Override
    public void setPaymentPasswordStep1(String token, String cellphoneNumber, String verificationCode) {
        // Here the number and code are passed as separate arguments to setPaymentPasswordStep1
        // instead of a JSON body, so how they are encoded depends on that service method's
        // declaration.
        RetrofitHelper.getAPIService_json()
                .setPaymentPasswordStep1(token,cellphoneNumber,verificationCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.setPaymentPasswordStep1Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
