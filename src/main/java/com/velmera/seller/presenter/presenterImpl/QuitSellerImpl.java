/*
 * Drives the seller's quit-from-platform flow with three separate requests: loading the quit
 * reasons, submitting the quit application, and loading the seller's payment accounts. Only the
 * submission builds a request body; the other two send the token alone. Each reply goes to its own
 * view callback, and any failure shows a short toast without reaching the view. No state is kept
 * between calls, and the presenter does not check that the submitted quitReasonId is one of the
 * loaded reasons.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.QuitReasonBean;
import com.velmera.seller.app.model.bean.SellerQuitBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.QuitSellerContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuitSellerImpl extends BasePresenter<QuitSellerContract.View> implements QuitSellerContract.Presenter {

    @Override
    public void loadQuitReasonInfo(String token) {
        // Reasons arrive in a BaseResponse, not the SingleBaseResponse wrapper that the submission
        // below uses.
        RetrofitHelper.getSellerShopData().getQuitReason(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<QuitReasonBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<QuitReasonBean> bean) {
                        mView.addQuitReasonInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void loadSellerQuitInfo(String token, String quitNote,Integer quitReasonId) {
        // This is fastjson's JSONObject, whose put throws no checked exception, so no try block is
        // needed here. RegisterImpl, which uses org.json, does need one.
        JSONObject result = new JSONObject();
        result.put("quitNote", quitNote);
        result.put("quitReasonId", quitReasonId);
        // The body is sent as application/json, e.g. {"quitNote":"too busy","quitReasonId":3} for
        // that note and reason id 3. Key order in the text may differ and does not matter to JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        RetrofitHelper.getSellerShopData().getApplyQuitPlatform(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerQuitBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerQuitBean> bean) {
                        mView.addSellerQuitInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**获取用户的商家入驻支付账号信息*/
    @Override
    public void getPaymentAccountList(String token) {
        // Follows the same pattern as the reason list: token only, a BaseResponse wrapper, and the
        // result handed to addPayAccountListInfo.
        RetrofitHelper.getSellerShopData().getPaymentAccountList(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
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

}
