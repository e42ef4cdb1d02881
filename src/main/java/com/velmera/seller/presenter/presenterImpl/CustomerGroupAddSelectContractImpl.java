/*
 * Presenter that loads all customers using only the token, through the seller-shop service, and
 * passes the BaseResponse of CustomerListBean to the view's addAllCustomerInfo.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.CustomerGroupAddSelectContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CustomerGroupAddSelectContractImpl extends BasePresenter<CustomerGroupAddSelectContract.View> implements CustomerGroupAddSelectContract.Presenter {


    @Override
    public void getAllCustomer(String xtoken) {
        // The request is identical to CustomerManageImpl.getAllCustomer; the two presenters differ
        // only in the view contract they report to.
        RetrofitHelper.getSellerShopData().getAllCustomer(xtoken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<CustomerListBean>>() {

                    @Override
                    protected void onSucceed(BaseResponse<CustomerListBean> bean) {

                        mView.addAllCustomerInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        // On failure addAllCustomerInfo is not called, so this presenter clears
                        // nothing in the view; the toast is the only signal.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }
}
