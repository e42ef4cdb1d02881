/*
 * Starts two paid requests, buying a platform service and paying for seller real-name
 * certification, each by packing the payment details into a JSON body for getAPIService_json. Both
 * responses carry a CertifyingBean inside a SingleBaseResponse and go to separate view callbacks.
 * Failures only show a toast with ErrorMessage.getMessage(e), and the view is not told.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CertifyingBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PaySelectContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaySelectImpl extends BasePresenter<PaySelectContract.View> implements PaySelectContract.Presenter {
    /**
     * 平台购买服务
     * @param token
     * @param ip
     * @param payMoney
     * @param paymentMethod
     */
    @Override
    public void openPlatformService(String token, String ip, Double payMoney, String paymentMethod) {
        JSONObject map=new JSONObject();
        map.put("ip",ip);
        map.put("payMoney",payMoney);
        map.put("paymentMethod",paymentMethod);
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),map.toString());
        RetrofitHelper.getAPIService_json()
                .openPlatformService(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<CertifyingBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CertifyingBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CertifyingBean> bean) {
                        mView.openPlatformServiceSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 商城卖家实名认证
     * @param token
     * @param certificationLevel
     * @param payMoney
     * @param paymentMethod
     * @param ip
     */
    @Override
    public void sellerCertifying(String token, String certificationLevel, double payMoney, String paymentMethod, String ip) {
        // The same payment fields as in openPlatformService are sent, plus certificationLevel, but
        // payMoney is a primitive double here, so it cannot be null.
        JSONObject map=new JSONObject();
        map.put("certificationLevel",certificationLevel);
        map.put("payMoney",payMoney);
        map.put("paymentMethod",paymentMethod);
        map.put("ip",ip);

        RequestBody body= RequestBody.create(MediaType.parse("application/json"),map.toString());

        // The response type matches openPlatformService, so both payment flows return a
        // CertifyingBean; only the view callback that receives it differs.
        RetrofitHelper.getAPIService_json()
                .sellerCertifying(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse<CertifyingBean>>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<CertifyingBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<CertifyingBean> bean) {
                        mView.sellerCertifyingSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
