/*
 * Presenter for the bank account setup screen that issues five independent requests: add a payment
 * account, request a verification for a phone number, look up city info by key, match a bank, and
 * fetch the seller's own info. Most of them go through getSellerShopData() with typed body
 * objects. The verification call instead builds a JSON RequestBody by hand and posts it through
 * getAPIService_json(). Each success goes to its own view callback, and each failure becomes a
 * toast with no view callback. No order between the calls is enforced here.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.BankMatchBean;
import com.velmera.seller.app.model.bean.CityInfo;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.body.BankMatchBody;
import com.velmera.seller.app.model.body.PaymentAccountBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SetBankAccountContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetBankAccountImpl extends BasePresenter<SetBankAccountContract.View> implements SetBankAccountContract.Presenter {
    /**
     * The body is passed on unchanged, and the raw SingleBaseResponse reaches the view through
     * addPaymentAccountSucceed.
     */
    @Override
    public void addPaymentAccount(String authorization, PaymentAccountBody body) {
        RetrofitHelper.getSellerShopData().getPaymentAccount(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addPaymentAccountSucceed(bean);
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void sendSellerUserVerification(String authorization, String cellphoneNumber, String clientIp) {
        // The JSON keys are fixed strings here, so the payload always carries exactly the two
        // fields "cellphoneNumber" and "clientIp", holding whatever values the caller passed.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphoneNumber", cellphoneNumber);
        jsonObject.put("clientIp", clientIp);
        // Wraps the serialized string as an application/json body, because this JSON service takes
        // a ready RequestBody rather than a model object.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().sendSellerUserVerification(authorization,requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.sendSellerUserVerificationSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * This is the only call in this class whose reply is a BaseResponse rather than a
     * SingleBaseResponse. The key is passed through unchanged, and the view receives the whole
     * BaseResponse<CityInfo>.
     */
    @Override
    public void addCityInfo(String authorization, String key) {
        RetrofitHelper.getSellerShopData().getCityInfo(authorization,key)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<CityInfo>>() {
                    @Override
                    protected void onSucceed(BaseResponse<CityInfo> bean) {
                        mView.addCityInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Sends the BankMatchBody unchanged and hands the typed BankMatchBean reply to
     * addBankMatchInfo.
     */
    @Override
    public void bankMatch(String authorization, BankMatchBody body) {
        RetrofitHelper.getSellerShopData().getBankMatch(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<BankMatchBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<BankMatchBean> bean) {
                        mView.addBankMatchInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Needs only the authorization string; the InfoBean reply is delivered to addMyinfo as
     * received.
     */
    @Override
    public void info(String authorization) {
        RetrofitHelper.getSellerShopData().getMyInfo(authorization)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<InfoBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<InfoBean> bean) {
                        mView.addMyinfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
