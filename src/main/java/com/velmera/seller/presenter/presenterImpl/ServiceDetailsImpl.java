/*
 * Presenter for an after-sale service detail screen: each method sends one request through
 * RetrofitHelper.getSellerShopData() and hands the reply to a matching add... callback on the
 * view. Every chain composes RxSchedulers.applySchedulers() and then mView.bindToLife() before it
 * subscribes a BaseObserver. The only shared state is mView, inherited from BasePresenter. It is
 * dereferenced while the chain is built, so it must be non-null whenever any method runs. Failures
 * never reach the view; they show only as a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ServiceDetailsBean;
import com.velmera.seller.app.model.body.AgreeApplyBody;
import com.velmera.seller.app.model.body.RefuseApplyBody;
import com.velmera.seller.app.model.body.UploadTransBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ServiceDetailsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class ServiceDetailsImpl extends BasePresenter<ServiceDetailsContract.View> implements ServiceDetailsContract.Presenter {
    /**
     * The authorization string and body go to getAgreeApply unchanged. The reply is a raw
     * SingleBaseResponse, so the view gets it without a typed payload.
     */
    @Override
    public void getAgreeApplyInfo(String authorization, AgreeApplyBody body) {
        RetrofitHelper.getSellerShopData().getAgreeApply(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addAgreeApplyIndo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // ErrorMessage.getMessage supplies the toast text. The view gets no
                        // failure callback, so any progress state it shows has to be cleared by
                        // other means.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * This is the only call in this class whose reply has a typed payload, ServiceDetailsBean. The
     * id is sent as given with no range check, so 0 or a negative value still reaches the server.
     */
    @Override
    public void getServiceDetailsInfo(String authorization, int id) {
        RetrofitHelper.getSellerShopData().getServiceDetails(authorization,id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ServiceDetailsBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ServiceDetailsBean> bean) {
                        mView.addServiceDetailsInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void getRefuseApplyInfo(String authorization, RefuseApplyBody body) {
        // Has the same shape and raw response type as the agree call; only the endpoint, the body
        // class and the callback addRefuseApplyInfo differ.
        RetrofitHelper.getSellerShopData().getRefuseApply(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addRefuseApplyInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * Reuses RefuseApplyBody, the body type of the refusal call, so a field change in that class
     * changes both requests.
     */
    @Override
    public void getMakeSureShouHuoInfo(String authorization, RefuseApplyBody body) {
        RetrofitHelper.getSellerShopData().getMakeSureShouHuo(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addMakeSureShouHuoInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * The values go to getRetrunMoney as separate arguments in the order afterSaleId, productId,
     * payMoney, and swapping the two ints would still compile. payMoney is passed on with no
     * rounding or sign check.
     */
    @Override
    public void getReturnMoneyInfo(String authorization, int afterSaleId,
                                   int productId,
                                   double payMoney) {
        RetrofitHelper.getSellerShopData().getRetrunMoney(authorization,afterSaleId,productId,payMoney)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addReturnMoneyInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }

    /**
     * The password is passed straight to getConfirmPayment, and empty input is not rejected here.
     */
    @Override
    public void getConfirmPaymentInfo(String authorization, String password) {
        RetrofitHelper.getSellerShopData().getConfirmPayment(authorization,password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addConfirmPaymentInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }

    /**
     * Sends the UploadTransBody as given and reports the raw reply through addUploadTransInfo.
     */
    @Override
    public void loadUploadTransInfo(String authorization, UploadTransBody body) {
        RetrofitHelper.getSellerShopData().getUploadTrans(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addUploadTransInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
