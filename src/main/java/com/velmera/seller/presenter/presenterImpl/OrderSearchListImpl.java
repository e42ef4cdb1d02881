/*
 * Runs the same paged order query and the same refresh-or-append choice as OrderListImpl, but for
 * the search screen's view contract, so search results and the main list are kept in separate
 * views. Token, page, size, status and keyword go to the seller-shop service, and errors show a
 * short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.OrderSearchListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class OrderSearchListImpl extends BasePresenter<OrderSearchListContract.View> implements OrderSearchListContract.Presenter {

    @Override
    public void orderList(String token, Integer page, Integer size, String orderStatus, String keyword, String action) {
        // The request is the same getOrderList call as the main list, so a search is that query
        // with a keyword filled in.
        RetrofitHelper.getSellerShopData()
                .getOrderList(token,page,size,orderStatus,keyword)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<OrderBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<OrderBean> bean) {
                        // action must be non-null; only "up" refreshes the list with
                        // addOrderListInfo, and any other value, for example "down", appends a
                        // page with addLoadMoreOrderListInfo.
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
