/*
 * Presenter for the final password reset step: it posts the phone number with the new password and
 * its confirmation as JSON through the JSON API service, then reports success to the view or
 * toasts the error.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ForgetPwdContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPwdImpl extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    @Override
    public void updatePasswordStep2(String phone, String psd, String verify) {
        // Password and confirmation are sent as given; this presenter does not compare them, so
        // any match check is done outside it.
        final JSONObject result = new JSONObject();
        result.put("cellphoneNumber", phone);
        result.put("password", psd);
        result.put("confirmPassword", verify);
        // For phone "100", password "a" and confirmation "a", the body is one JSON object with
        // keys cellphoneNumber, password and confirmPassword.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());

        RetrofitHelper.getAPIService_json()
                .updatePasswordStep2(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // updatePasswordStep2Succeed runs only when BaseObserver routes the result
                        // to onSucceed; otherwise onFail shows a toast.
                        mView.updatePasswordStep2Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });


    }
}
