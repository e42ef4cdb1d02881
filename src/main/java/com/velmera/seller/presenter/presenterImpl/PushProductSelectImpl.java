/*
 * Requests the page of products that can be pushed, filtered by category and sorted by order type,
 * and passes the server's reply to the attached view. A reply goes to getPushProductSucceed; an
 * error shows a short toast built from ErrorMessage, and the view hears nothing.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.PushProductSelectBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.PushProductSelectContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class PushProductSelectImpl extends BasePresenter<PushProductSelectContract.View> implements PushProductSelectContract.Presenter {

    @Override
    public void getPushProduct(String token, String orderType, Integer productCategoryId, Integer size, Integer page) {
        // All five arguments go into the request unchanged, so the caller drives paging through
        // size and page; no state is kept here between calls.
        RetrofitHelper.getAPIService_json().getCanPushProductList(token, orderType,productCategoryId, size, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<PushProductSelectBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<PushProductSelectBean> bean) {
                        mView.getPushProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
