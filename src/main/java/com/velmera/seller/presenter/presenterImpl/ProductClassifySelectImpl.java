/*
 * Presenter with a single request: getAllSecondCategory sends the token through RetrofitHelper's
 * JSON API service and hands the response to the view's getAllSecondCategorySucceed, while a
 * failure only shows a short toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.ProductClassifySelectContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class ProductClassifySelectImpl extends BasePresenter<ProductClassifySelectContract.View> implements ProductClassifySelectContract.Presenter
{
    @Override
    public void getAllSecondCategory(String token)
    {
        // The response is typed as BaseResponse rather than the SingleBaseResponse used by the
        // other presenters, parameterized with the nested SecondCategoryVOListBean type, so the
        // view callback must accept exactly that type.
        RetrofitHelper.getAPIService_json()
                .getAllSecondCategory(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>>()
                {
                    @Override
                    protected void onSucceed(BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> bean)
                    {
                        mView.getAllSecondCategorySucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e)
                    {
                        // On failure getAllSecondCategorySucceed is not called, and the only sign
                        // of the failure is the toast text from ErrorMessage.getMessage(e).
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
