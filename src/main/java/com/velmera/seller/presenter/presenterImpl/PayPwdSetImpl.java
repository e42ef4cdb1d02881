/*
 * Submits a new payment password by wrapping it in a one-field JSON body and posting it through
 * the getAPIService_json service. On success the SingleBaseResponse goes to
 * mView.setPaymentPasswordStep2Succeed. On failure a short toast shows ErrorMessage.getMessage(e),
 * and the view is not called.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PayPwdSetContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPwdSetImpl extends BasePresenter<PayPwdSetContract.View> implements PayPwdSetContract.Presenter {
    /**
     * 设置支付密码
     * @param token
     * @param map
     */
    @Override
    public void setPaymentPasswordStep2(String token, String map) {
        // The parameter named map holds the password text itself; a value of "123456" is sent as
        // {"password":"123456"} with the media type application/json.
        JSONObject mMap=new JSONObject();
        mMap.put("password",map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),mMap.toString());
        RetrofitHelper.getAPIService_json()
                .setPaymentPasswordStep2(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.setPaymentPasswordStep2Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
