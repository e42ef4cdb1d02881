/*
 * Loads the system's list of logistics codes for the token and passes the BaseResponse of
 * LogisticsCompanyBean to the view. Errors go to a short toast from ErrorMessage, and the view
 * callback is skipped.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.SelectLogisticsCompanyContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SelectLogisticsCompanyImpl extends BasePresenter<SelectLogisticsCompanyContract.View> implements SelectLogisticsCompanyContract.Presenter {

    @Override
    public void getSystemLogisticsCode(String token) {
        // The call is built and subscribed at once. Each call to getSystemLogisticsCode issues a
        // new request, and nothing is cached between calls.
        RetrofitHelper.getAPIService_json().getSystemLogisticsCode(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<LogisticsCompanyBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<LogisticsCompanyBean> bean) {
                        mView.getSystemLogisticsCodeSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
