/*
 * Presenter that loads all customers for the token through the seller-shop service and forwards
 * the BaseResponse of CustomerListBean to the view's addAllCustomerInfo.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.CustomerManageContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CustomerManageImpl extends BasePresenter<CustomerManageContract.View> implements CustomerManageContract.Presenter {


    @Override
    public void getAllCustomer(String xtoken) {
        // mView must be attached before this call, because bindToLife is called on it while the
        // chain is built.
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

                        // On error only a short toast appears; addAllCustomerInfo is not called,
                        // so the view is never handed an empty result.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }
}
