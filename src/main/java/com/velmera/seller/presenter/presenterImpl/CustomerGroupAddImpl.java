/*
 * Presenter for adding or editing a customer group: it saves a group from a body the caller builds
 * and loads the customer list for a group, each as a separate request. The save uses the JSON API
 * service and the list uses the seller-shop service, and neither call depends on the other's
 * result. Both follow the same subscribe pattern, with success going to a view callback and
 * failure only to a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CustomerGroupAddContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.RequestBody;

public class CustomerGroupAddImpl extends BasePresenter<CustomerGroupAddContract.View> implements CustomerGroupAddContract.Presenter {


    @Override
    public void saveOrUpdateSystemGroupping(String xtoken, RequestBody body) {
        // The RequestBody arrives already encoded, so its JSON shape and content type come from
        // the caller, unlike the presenters here that build their bodies with JSONObject.
        RetrofitHelper.getAPIService_json()
                .saveOrUpdateSystemGroupping(xtoken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.saveOrUpdateSystemGrouppingSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });


    }

    @Override
    public void customerList(String xtoken, Integer groupId) {
        // This is the same getCustomerList request that CustomerListImpl issues; the result comes
        // back as a BaseResponse rather than the SingleBaseResponse used for the save.
        RetrofitHelper.getSellerShopData().getCustomerList(xtoken, groupId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<CustomerListBean>>() {

                    @Override
                    protected void onSucceed(BaseResponse<CustomerListBean> bean) {

                        mView.addCustomerListInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }
}
