/*
 * Backs the withdrawal flow over the seller shop service rather than the JSON API service that the
 * wallet detail presenters use. It loads the seller wallet and the payout account list, checks a
 * payment password, and submits a withdrawal amount. The four calls are independent and none
 * triggers another, so any ordering, such as verifying the password before applying, is up to the
 * view. Each success passes the raw response to its own view method.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ApplyForWithdrawBean;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.SellerWalletBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.WalletWithdrawContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * All four calls read mView before subscribing, so a view must be attached, and every failure
 * ends in a toast only.
 */
public class WalletWithdrawImpl extends BasePresenter<WalletWithdrawContract.View> implements WalletWithdrawContract.Presenter {

    @Override
    public void applyForWithdraw(String token, double withdrawMoney) {
        // The amount goes out as a JSON body rather than as a method argument. For example,
        // withdrawMoney 12.5 is serialised as {"withdrawMoney":12.5}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("withdrawMoney", withdrawMoney);
        // The media type names no charset, so OkHttp encodes the string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // 申请提现
        RetrofitHelper.getSellerShopData().getApplyForWithdraw(token, requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ApplyForWithdrawBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ApplyForWithdrawBean> bean) {
                        // The response is passed on unchecked, so the view must check the success
                        // flag before treating the withdrawal as accepted.
                        mView.addApplyForWithdrawInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadSellerWalletInfo(String token) {
        // 获取卖家用户钱包信息
        RetrofitHelper.getSellerShopData().getSellerWallet(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerWalletBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerWalletBean> bean) {
                        // The wallet data goes to the view as received, with no check on the
                        // success flag.
                        mView.addSellerWalletInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * The password is passed straight to the service call, not placed in a JSON body as the
     * withdrawal amount is.
     */
    @Override
    public void getConfirmPaymentInfo(String token, String password) {
        // 验证支付密码
        RetrofitHelper.getSellerShopData().getConfirmPayment(token, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // The raw SingleBaseResponse carries no typed data here, so the view can
                        // act only on its status and message.
                        mView.addConfirmPaymentInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Unlike the other three calls, this response is a BaseResponse rather than a
     * SingleBaseResponse, so its view callback takes that type.
     */
    @Override
    public void getPaymentAccountList(String token) {
        // 获取支付帐号清单
        RetrofitHelper.getSellerShopData().getPaymentAccountList(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<PayAccountListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<PayAccountListBean> bean) {
                        // The account list reaches the view as received, and the view must check
                        // it for success and handle an empty list.
                        mView.addPaymentAccountListInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
