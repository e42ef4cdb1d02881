/*
 * Sends the payment password confirmation for a token and passes the outcome to the
 * PayPwdConfirmView given at construction. Unlike the BasePresenter-based presenters beside it, it
 * subscribes with a plain Observer. No bindToLife() transformer is applied, and failures reach the
 * view through requstFail instead of a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.presenter.PayPwdConfirm;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.view.PayPwdConfirmView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayPwdConfirmImpl implements PayPwdConfirm {
    /**
     * Set once in the constructor; every callback below dereferences it, so it must not be null.
     */
    PayPwdConfirmView payPwdConfirmView;
    public PayPwdConfirmImpl(PayPwdConfirmView payPwdConfirmView) {
        this.payPwdConfirmView=payPwdConfirmView;
    }

    @Override
    public void confirmPayment(String token, String payPassword) {
        // The password is handed to confirmPayment as a plain argument, not wrapped in a JSON
        // RequestBody.
        RetrofitHelper.getAPIService_json()
                .confirmPayment(token, payPassword)
                .compose(RxSchedulers.<SingleBaseResponse>applySchedulers())
                .subscribe(new Observer<SingleBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SingleBaseResponse bean) {
                        payPwdConfirmView.confirmPaymentSucceed(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is turned into display text with ErrorMessage.getMessage
                        // before it reaches the view, so the view only ever sees a message, not
                        // the exception.
                        payPwdConfirmView.requstFail(ErrorMessage.getMessage(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
