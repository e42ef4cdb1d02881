/*
 * Submits the second registration step as a JSON body: the phone number, the chosen password and
 * its confirmation. The untyped reply goes to the view. The presenter does not compare password
 * with confirmPassword; both are sent as given. A failure shows a short toast and leaves the view
 * uncalled.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.RegisterContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterImpl extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    public void registeredStep2(String cellphoneNumber, String password, String confirmPassword) {
        JSONObject result = new JSONObject();
        // org.json's put declares the checked JSONException, which is why these puts are wrapped.
        // The catch only prints the trace, and execution continues on to send the body.
        try {
            result.put("cellphoneNumber", cellphoneNumber);
            result.put("password", password);
            result.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getAPIService_json().registeredStep2(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.registeredStep2Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
