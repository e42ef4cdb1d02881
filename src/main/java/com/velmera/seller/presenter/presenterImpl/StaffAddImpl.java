/*
 * Presenter that saves a new or edited staff member by posting a request body the caller has
 * already built. It then reports success to the view, or shows a toast on failure.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.StaffAddContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class StaffAddImpl extends BasePresenter<StaffAddContract.View> implements StaffAddContract.Presenter {
    /**
     * Unlike the phone presenters, this method assembles no JSON: the body is sent exactly as
     * given, so its media type and fields are set by the caller.
     */
    @Override
    public void saveOrUpdateSellerStaff(String authorization, RequestBody body) {
        RetrofitHelper.getAPIService_json().saveOrUpdateSellerStaff(authorization,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.saveOrUpdateSellerStaffSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
