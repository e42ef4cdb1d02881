/*
 * Presenter that loads one product by id: getProduct sends the token and productId through the
 * JSON API service and passes the SingleBaseResponse<ProductBean> result to the view's
 * getProductSucceed, while a failure is only shown as a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.ProductDetailContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class ProductDetailImpl extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter
{
    @Override
    public void getProduct(String token, Integer productId)
    {
        // productId is a boxed Integer passed straight to the API call without checks.
        // mView.bindToLife() is read while the chain is built, so the view must already be
        // attached.
        RetrofitHelper.getAPIService_json()
                .getProduct(token, productId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ProductBean>>()
                {

                    @Override
                    protected void onSucceed(SingleBaseResponse<ProductBean> bean)
                    {
                        mView.getProductSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        // A failed load never reaches getProductSucceed, so the view is not told
                        // that the product could not be fetched.
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
