/*
 * Presenter for the staff screen that sends two requests through the JSON API service: one fetches
 * the seller's staff list and one deletes a staff entry. Each method calls the service and
 * composes the shared scheduler transformer and the view's bindToLife transformer. It then
 * subscribes a BaseObserver that forwards a successful response to a matching view callback.
 * Failures do not reach the view; they appear only as a short toast. The view held in mView by
 * BasePresenter must be attached before either call, because it is dereferenced while the chain is
 * built.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.StaffManageContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class StaffManageImpl extends BasePresenter<StaffManageContract.View> implements StaffManageContract.Presenter{

    @Override
    public void getSellerStaffList(String token) {
        RetrofitHelper.getAPIService_json().getSellerStaffList(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<StaffListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<StaffListBean> bean) {
                        // The response is passed through whole, and any checking of its contents
                        // is left to the view.
                        mView.getSellerStaffListSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void deleteSellerStaff(String token, RequestBody body) {
        // The request body is sent exactly as the caller built it; this presenter neither
        // constructs nor inspects it.
        RetrofitHelper.getAPIService_json().deleteSellerStaff(token,body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.deleteSellerStaffSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
