/*
 * Runs every action on one order's detail screen against the JSON API service: loading the detail,
 * two cancellation steps, accepting or rejecting an instalment request, confirming receipt,
 * listing logistics companies, changing the price, reminding the buyer to pay and deleting the
 * order. Most actions build a fastjson JSONObject keyed by orderId, serialize it into an
 * application/json body and post it with the token. Every request uses the shared schedulers and
 * the view's lifecycle transformer, sends success to a matching view callback and turns any
 * failure into a short toast. The presenter keeps no state of its own between calls.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CancelOrderStepBean;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.OrderDetailContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailImpl extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter{

    @Override
    public void orderDetails(String jwt, Integer id) {
        // The detail load passes jwt and id as plain arguments; only the action methods below post
        // JSON bodies.
        RetrofitHelper.getAPIService_json()
                .orderDetails(jwt,id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<OrderDetailBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<OrderDetailBean> bean) {
                        mView.orderDetailsSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void cancelOrderStep1(String token, Integer orderId) {
        // fastjson's put declares no checked exception, so unlike the org.json bodies used for
        // login no try block is needed.
        JSONObject object = new JSONObject();
        object.put("orderId",orderId);
        // String.valueOf calls toString, which gives the JSON text, so orderId 42 posts
        // {"orderId":42}; with fastjson defaults a null orderId is left out and the body is {}.
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json().cancelOrderStep1(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CancelOrderStepBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CancelOrderStepBean> bean) {
                        mView.cancelOrderStep1Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void cancelOrderStep2(String token, Integer orderId) {
        JSONObject object = new JSONObject();
        object.put("orderId",orderId);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json().cancelOrderStep2(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.cancelOrderStep2Succeed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void agreeZhangqiApply(String token, Integer orderId, double first, double second) {
        JSONObject object = new JSONObject();
        // The two amounts are sent as JSON numbers next to orderId, as given, with no check in
        // this method that they are positive or add up to anything.
        object.put("orderId",orderId);
        object.put("firstPaymentMoney",first);
        object.put("secondPaymentMoney",second);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json().agreeZhangqiApply(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.agreeZhangqiApplySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void rejectZhangqiApply(String token, Integer orderId) {
        JSONObject object = new JSONObject();
        // Rejecting sends only orderId; no amounts are needed, unlike the agree call.
        object.put("orderId",orderId);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json().rejectZhangqiApply(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.rejectZhangqiApplySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void confirmReceipt(String token, Integer orderId, Integer orderType) {
        JSONObject object = new JSONObject();
        // orderType goes into the body next to orderId, so the server receives both values
        // together.
        object.put("orderId",orderId);
        object.put("orderType",orderType);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json().confirmReceipt(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.confirmReceiptSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getSystemLogisticsCode(String token) {
        // No body is built; only the token is sent, and the result comes back as a BaseResponse of
        // LogisticsCompanyBean instead of a SingleBaseResponse.
        RetrofitHelper.getAPIService_json()
                .getSystemLogisticsCode(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<LogisticsCompanyBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<LogisticsCompanyBean> bean) {
                        mView.getSystemLogisticsCodeSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void modifyOrderPrice(String token, RequestBody body) {
        // The caller must build the whole request body, including its media type, because this
        // method forwards it unchanged.
        RetrofitHelper.getAPIService_json()
                .modifyOrderPrice(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.modifyOrderPriceSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void remindPay4Order(String token, Integer orderId) {
        JSONObject object = new JSONObject();
        object.put("orderId",orderId);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        RetrofitHelper.getAPIService_json()
                .remindPay4Order(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.remindPay4OrderSucceed(bean);
                        // The confirmation toast is shown here, after the view callback, with 1000
                        // as its duration argument, so the view does not need to show its own
                        // message.
                        ToastUitl.show("已成功提醒该客户！",1000);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void deleteOrder(String token, Integer orderId) {
        JSONObject object = new JSONObject();
        object.put("orderId",orderId);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),String.valueOf(object));

        // The service method is getDeleteOrder, but the view callback is deleteOrder; the view
        // gets the server's response and does not start another deletion.
        RetrofitHelper.getAPIService_json()
                .getDeleteOrder(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.deleteOrder(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
