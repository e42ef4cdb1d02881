/*
 * Retrieves order counts for the seller: orderCount calls the seller-shop service with the token,
 * schedules and binds the request to the view, and delivers the response to the view or shows a
 * short error toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.OrderCountBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.OrderCountContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class OrderCountImpl extends BasePresenter<OrderCountContract.View> implements OrderCountContract.Presenter {
    @Override
    public void orderCount(String token) {
        RetrofitHelper.getSellerShopData()
                .getOrderCount(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<OrderCountBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<OrderCountBean> bean) {
                        mView.addOrderCountInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
