/*
 * Loads the seller's full product list with sort order, filter type and paging. The reply goes to
 * one of two view callbacks, chosen by the caller's action string. The same request serves both
 * cases; only the callback differs, and the page number is left entirely to the caller. Failures
 * show a short toast and call neither callback.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SellerShopAllBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.SellerShopAllContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SellerShopAllImpl extends BasePresenter<SellerShopAllContract.View> implements SellerShopAllContract.Presenter {

    @Override
    public void getProductList(String token, String orderType,String filterType, Integer size, Integer page, final String action) {
        RetrofitHelper.getSellerShopData().getAllProductList(token, orderType,filterType, size, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<SellerShopAllBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<SellerShopAllBean> bean) {
                        // "up" delivers a fresh list; any other action delivers a further page
                        if (!action.equals("up")) {
                            mView.getOnMoreProductListSucceed(bean);
                        } else {
                            mView.getProductListSucceed(bean);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
