/*
 * Loads the two product lists for the seller's home page, the regular list and the hot list, from
 * the seller-shop service. Both requests return the same BaseResponse of SellerShopHomeBean, so
 * only the separate view callbacks tell the view which list has arrived. The two calls are
 * independent and may complete in either order; failures only show a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.SellerHomeContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SellerHomeImpl extends BasePresenter<SellerHomeContract.View> implements SellerHomeContract.Presenter {

    @Override
    public void getProductList(String token) {
        // Passes only the token; unlike SellerShopAllImpl, there is no sort, filter or paging
        // here.
        RetrofitHelper.getSellerShopData().getHomeProductList(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<SellerShopHomeBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<SellerShopHomeBean> bean) {
                        mView.getProductListSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    /**商家首页--热宝*/
    @Override
    public void getHotProduct(String token) {
        // Same wrapper type as getProductList, but routed to getHotProductSucceed so the view can
        // keep the two results apart.
        RetrofitHelper.getSellerShopData().getHotProduct(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<SellerShopHomeBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<SellerShopHomeBean> bean) {
                        mView.getHotProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
