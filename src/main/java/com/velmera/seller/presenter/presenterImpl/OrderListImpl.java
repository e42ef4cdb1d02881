/*
 * Loads one page of the seller's orders: orderList passes token, page, size, status and keyword to
 * the seller-shop service, and on success uses action to decide whether the page replaces the list
 * or is appended to it. Failures show a short toast and reach neither view method.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.OrderListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class OrderListImpl extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {
    @Override
    public void orderList(String token, Integer page, Integer size, String orderStatus, String keyword, String action) {
        // action is not sent to the server; it only chooses the view callback after the response
        // arrives.
        RetrofitHelper.getSellerShopData()
                .getOrderList(token,page,size,orderStatus,keyword)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<OrderBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<OrderBean> bean) {
                        // action must be non-null because equals is called on it. Only the exact
                        // string "up" goes to addOrderListInfo, and any other value, for example
                        // "down", goes to addLoadMoreOrderListInfo.
                        if (!action.equals("up")){
                            mView.addLoadMoreOrderListInfo(bean);
                        }else {
                            mView.addOrderListInfo(bean);
                        }

                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
