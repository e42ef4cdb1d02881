/*
 * Presenter for changing the seller's phone number in two requests. The first asks for a
 * verification code for the new number, and the second submits the new number together with a
 * code. Both requests build a fastjson object, serialize it into an application/json RequestBody
 * and post it through getAPIService_json(). Results go to separate view callbacks, and failures
 * show only a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SetNewPhoneContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetNewPhoneImpl extends BasePresenter<SetNewPhoneContract.View> implements SetNewPhoneContract.Presenter {
    /**
     * The new number is sent under the key "cellphoneNumber", together with the client IP under
     * "clientIp".
     */
    @Override
    public void sendUpdateCellphoneNumberVerification(String authorization, String newTel, String clientIp) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphoneNumber", newTel);
        jsonObject.put("clientIp", clientIp);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().sendUpdateCellphoneNumberVerification(authorization,requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.sendUpdateCellphoneNumberVerificationSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Here the same number goes under "updateCellphoneNumber" rather than "cellphoneNumber", next
     * to "verificationCode". Nothing in this class links the code to the earlier send call, so the
     * caller must keep the two steps in order.
     */
    @Override
    public void updateCellphoneNumber(String authorization, String newTel, String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("updateCellphoneNumber", newTel);
        jsonObject.put("verificationCode", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().updateCellphoneNumber(authorization,requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.updateCellphoneNumberSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
