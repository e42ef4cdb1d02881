/*
 * Presenter that posts a suggestion with the token to the JSON API service. It gathers the
 * suggestion text together with app and phone details into one JSON object and wraps it as an
 * application/json request body. A successful response goes to suggestSucceed, and a failure shows
 * only a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SuggestContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestImpl extends BasePresenter<SuggestContract.View> implements SuggestContract.Presenter{
    @Override
    public void suggest(String token, String appCode, String suggest, String systemType, String phoneBrand, String phoneModel, String phoneSystemVersion) {
        // Each key matches its parameter name. For example, suggest "slow load" gives a body
        // holding "suggest":"slow load" among six keys, so renaming a key changes what the service
        // receives.
        JSONObject jsonObject							 = new JSONObject();
        jsonObject.put("appCode",appCode);
        jsonObject.put("suggest",suggest);
        jsonObject.put("systemType",systemType);
        jsonObject.put("phoneBrand",phoneBrand);
        jsonObject.put("phoneModel",phoneModel);
        jsonObject.put("phoneSystemVersion",phoneSystemVersion);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitHelper.getAPIService_json().suggest(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.suggestSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
