/*
 * Presenter for one grouping's customer list: it loads the customers of a grouping and removes
 * customers described by a CustomerRemoveBody, both through the seller-shop service. Results go to
 * addCustomerListInfo and addRemoveCustomerInfo, and failures of either are only toasted. A
 * removal does not reload the list, so the view has to call customerList again to see fresh data.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.body.CustomerRemoveBody;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CustomerListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class CustomerListImpl extends BasePresenter<CustomerListContract.View> implements CustomerListContract.Presenter {
    @Override
    public void customerList(String xtoken,Integer grouppingId) {
        // grouppingId is forwarded unchanged; this presenter does not check it for null before the
        // request.
        RetrofitHelper.getSellerShopData().getCustomerList(xtoken,grouppingId)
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

    @Override
    public void removeCustomer(String xtoken, CustomerRemoveBody customerRemoveBody) {
        // The remove body is passed through exactly as the caller built it; nothing here inspects
        // which customers it names.
        RetrofitHelper.getSellerShopData().getRemoveCustomer(xtoken,customerRemoveBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.addRemoveCustomerInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });

    }




}
