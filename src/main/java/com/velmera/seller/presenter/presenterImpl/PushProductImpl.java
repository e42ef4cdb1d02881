/*
 * Presenter with a single request: pushProduct sends the token and a caller-built RequestBody
 * through RetrofitHelper's JSON API service, then passes the raw SingleBaseResponse to the view's
 * pushProductSucceed or, on failure, shows only a short toast from ErrorMessage.getMessage.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PushProductContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class PushProductImpl extends BasePresenter<PushProductContract.View> implements PushProductContract.Presenter
{
    /**
     * The body is not read here, so whatever JSON the caller puts in info reaches the server
     * unchanged. The view must be attached, because mView.bindToLife() is called while the chain
     * is built.
     */
    @Override
    public void pushProduct(String token, RequestBody info)
    {
        RetrofitHelper.getAPIService_json()
                .pushProduct(token, info)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>()
                {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean)
                    {
                        mView.pushProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
