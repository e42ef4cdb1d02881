/*
 * Fetches and deletes the seller's payment accounts through the getSellerShopData service, handing
 * each response to the view held in mView by BasePresenter. Both methods build an Rx chain with
 * three stages: RxSchedulers.applySchedulers(), then the view's bindToLife() transformer, then a
 * BaseObserver. That observer's onSucceed forwards the response, and its onFail shows a short
 * toast with ErrorMessage.getMessage(e) without calling the view. Because bindToLife() is called
 * on mView while the chain is built, mView must be set before either method runs, or a
 * NullPointerException is thrown before any request goes out.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PayAccountListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayAccountListImpl extends BasePresenter<PayAccountListContract.View> implements PayAccountListContract.Presenter {
    /**
     * 获取支付方式列表
     * @param token
     */
    @Override
    public void getPaymentAccountList(String token) {
        // The whole list arrives as a BaseResponse<PayAccountListBean> and is passed unchanged to
        // addPayAccountListInfo; nothing is filtered or kept in this presenter.
        RetrofitHelper.getSellerShopData()
                .getPaymentAccountList(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResponse<PayAccountListBean>>bindToLife())
                .subscribe(new BaseObserver<BaseResponse<PayAccountListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<PayAccountListBean> bean) {
                        mView.addPayAccountListInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**
     * 删除支付方式
     * @param token
     * @param accountId
     */
    @Override
    public void delPaymentAccount(String token, Integer accountId) {
        // The account id travels in a JSON body rather than as a separate argument, so an
        // accountId of 5 is sent as the text {"id":5} with the media type application/json.
        JSONObject map =new JSONObject();
        map.put("id",accountId);
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),map.toString());
        RetrofitHelper.getSellerShopData()
                .delPaymentAccount(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<SingleBaseResponse>bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addDelPayAccountListInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

}
