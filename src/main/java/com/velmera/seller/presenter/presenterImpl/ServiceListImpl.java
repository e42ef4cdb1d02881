/*
 * Presenter that loads one page of the after-sale service list and sends it to either the refresh
 * callback or the append callback of the view. It uses the same request chain as the other
 * presenters, and failures show only as a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ServiceListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class ServiceListImpl extends BasePresenter<ServiceListContract.View> implements ServiceListContract.Presenter {
    /**
     * The type argument is not sent to the server. The observer captures it and uses it only to
     * choose the callback once the page arrives.
     */
    @Override
    public void loadServiceListInfo(String authorization, int pageNo, int pageSize, String type) {
        RetrofitHelper.getSellerShopData().getServiceList(authorization,pageNo,pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ServiceListBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<ServiceListBean> bean) {
                        // This is an exact, case-sensitive match: "up" calls addServiceListInfo,
                        // while any other value, such as "down" or "Up", calls
                        // addMoreServiceListInfo. A null type throws here when the page arrives.
                        if (type.equals("up")){
                            mView.addServiceListInfo(bean);
                        }else{
                            mView.addMoreServiceListInfo(bean);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
