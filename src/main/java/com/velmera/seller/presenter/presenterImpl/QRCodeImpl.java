/*
 * Offers two independent requests: one asks the server to encode a QR code for the token, the
 * other loads the seller's own info. Each builds its own chain through the same scheduler and
 * view-lifecycle transformers and reports to its own view callback. Nothing is shared between
 * them, so they can be issued in either order. Errors only raise a short toast built from
 * ErrorMessage.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.QRCodeBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.QRCodeContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class QRCodeImpl extends BasePresenter<QRCodeContract.View> implements QRCodeContract.Presenter {

    @Override
    public void encodeQRCode(String token) {
        // Goes through the JSON service, while info below goes through getSellerShopData.
        RetrofitHelper.getAPIService_json().encodeQRCode(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<QRCodeBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<QRCodeBean> bean) {
                        mView.encodeQRCodeSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }



    @Override
    public void info(String token) {
        // Same request and callback as SellerShopImpl.info, so both screens receive the same
        // InfoBean wrapper.
        RetrofitHelper.getSellerShopData().getMyInfo(token)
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
