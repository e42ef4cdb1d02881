/*
 * Handles seller login over the seller-shop service: one call requests a verification code for a
 * phone number, and two others log in with either that code or a password. Each method packs its
 * arguments into an org.json JSONObject and posts it as an application/json body. It then applies
 * the shared schedulers and the view's lifecycle transformer and sends the parsed response to a
 * view callback for that request. Errors from any request become a short toast with ErrorMessage's
 * text and never reach the view.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.LoginBean;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.LoginContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginImpl extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void sendSellerLoginVerification(String cellphones) {
        JSONObject object = new JSONObject();
        // put declares a checked JSONException, so it has to be caught here; if it is thrown, the
        // trace is printed and the request still goes out without that key.
        try {
            object.put("cellphoneNumber", cellphones);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text becomes the body: a phone number 13800000000 gives
        // {"cellphoneNumber":"13800000000"}, and a null number removes the key, giving {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitHelper.getSellerShopData()
                .sendSellerLoginVerification(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<VerificaCodeBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<VerificaCodeBean> bean) {
                        // The view gets the whole response wrapper, so any check of its status or
                        // payload is done by the view.
                        mView.addSendSellerLoginVerificationInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // On failure the view gets no callback, only the toast, so a view that
                        // must react to a failed request gets no signal from this presenter.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loginByVerificationCode(String cellphoneNumber, String code) {
        JSONObject object = new JSONObject();
        // Both fields go into one object, so a code of 1234 for 13800000000 posts
        // {"cellphoneNumber":"13800000000","code":"1234"} in whatever key order JSONObject
        // produces.
        try {
            object.put("cellphoneNumber", cellphoneNumber);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        RetrofitHelper.getSellerShopData()
                .loginByVerificationCode(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<LoginBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<LoginBean> bean) {
                        // A successful code login and a successful password login both carry a
                        // LoginBean but reach the view through different callbacks, so the view
                        // can tell which path succeeded.
                        mView.addLoginByVerificationCodeInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loginByPassword(String cellphoneNumber, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("cellphoneNumber", cellphoneNumber);
            // The password is sent under the key "code", the same key the verification-code login
            // uses, so both login bodies have the same shape and differ only in endpoint.
            object.put("code", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The endpoint is loginByPassword; the body is otherwise the same as in
        // loginByVerificationCode.
        RetrofitHelper.getSellerShopData()
                .loginByPassword(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<LoginBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<LoginBean> bean) {
                        mView.addLoginByPasswordInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
