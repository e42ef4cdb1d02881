/*
 * Presenter that checks a phone number in two requests. The first asks for a verification code for
 * that number, and the second submits the number together with a code. Both requests are JSON
 * bodies built with fastjson and posted through getAPIService_json(). Successes go to matching
 * view callbacks, and failures only raise a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SetNewPhoneSmsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetNewPhoneSmsImpl extends BasePresenter<SetNewPhoneSmsContract.View> implements SetNewPhoneSmsContract.Presenter {
    /**
     * The payload keys are "cellphoneNumber" and "clientIp", the same pair
     * sendSellerUserVerification builds, but the request goes to the
     * sendConfirmCellphoneVerification endpoint.
     */
    @Override
    public void sendConfirmCellphoneVerification(String authorization, String cellphoneNumber, String clientIp) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphoneNumber", cellphoneNumber);
        jsonObject.put("clientIp", clientIp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().sendConfirmCellphoneVerification(authorization,requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.sendConfirmCellphoneVerificationSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * The code is sent under "verificationCode", with the number again under "cellphoneNumber".
     * Nothing here checks that the code is non-empty or that a code was requested first, so the
     * order of the two calls is left to the caller.
     */
    @Override
    public void verifyCellphone(String authorization, String cellphoneNumber, String verifycationCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphoneNumber", cellphoneNumber);
        jsonObject.put("verificationCode", verifycationCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().verifyCellphone(authorization,requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.verifyCellphoneSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
