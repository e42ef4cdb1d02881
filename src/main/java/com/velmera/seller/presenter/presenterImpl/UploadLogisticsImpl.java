/*
 * Sends logistics information to the JSON API service and reports the outcome through a view given
 * at construction. Unlike the other presenters, it does not extend BasePresenter. It uses a plain
 * RxJava Observer and does not compose bindToLife. It reports failure to the view through
 * requstFail with the message text, where the others show a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.presenter.UploadLogistics;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.view.UploadLogisticsView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class UploadLogisticsImpl implements UploadLogistics{

    /**
     * Set once by the constructor and dereferenced in both result callbacks, so it must not be
     * null.
     */
    UploadLogisticsView uploadLogisticsView;

    public UploadLogisticsImpl(UploadLogisticsView uploadLogisticsView) {
        this.uploadLogisticsView = uploadLogisticsView;
    }

    /**
     * 上传物流信息
     * @param token
     * @param body
     */
    @Override
    public void uploadLogistics(String token, RequestBody body) {
        RetrofitHelper.getAPIService_json().uploadLogistics(token,body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<SingleBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SingleBaseResponse bean) {
                        // The single response is passed to the view unchanged; onSubscribe and
                        // onComplete do nothing.
                        uploadLogisticsView.uploadLogisticsSucceed(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadLogisticsView.requstFail(ErrorMessage.getMessage(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
