/*
 * Presenter for the SMS part of a password reset: it asks the server to send a verification code
 * to a phone number, then submits that number and the code as step one of the update. Both methods
 * build a fastjson body, post it through the JSON API service without a token, and forward the raw
 * SingleBaseResponse to a separate view callback. No state is kept, so nothing here ties the phone
 * number of the second call to the first; the view must pass the same number both times.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ForgetPwdSmsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPwdSmsImpl extends BasePresenter<ForgetPwdSmsContract.View> implements ForgetPwdSmsContract.Presenter {


    @Override
    public void sendUpdatePasswordVerification(String phone) {
        final JSONObject result = new JSONObject();
        // The phone string is sent unchanged; for "100" the body is {"cellphoneNumber":"100"}.
        result.put("cellphoneNumber", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getAPIService_json()
                .sendUpdatePasswordVerification(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {

                        // The response is forwarded raw, with no typed payload, unlike the
                        // VerificaCodeBean that FindPsdImpl receives for its code request.
                        mView.sendUpdatePasswordVerificationSucceed(bean);

                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void updatePasswordStep1(String phone, String verify) {
        final JSONObject result = new JSONObject();
        result.put("cellphoneNumber", phone);
        // These are the same key names FindPsdImpl.loadUpdatePsdInfo sends, but this step goes
        // through getAPIService_json rather than the seller-shop service.
        result.put("verificationCode", verify);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getAPIService_json()
                .updatePasswordStep1(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.updatePasswordStep1Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // A failed check shows the toast and skips updatePasswordStep1Succeed, so
                        // the view gets no signal beyond the toast.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
