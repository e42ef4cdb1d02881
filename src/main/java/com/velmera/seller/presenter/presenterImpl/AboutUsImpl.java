/*
 * Fetches the about-us information for a login token and hands the wrapped response to the view.
 * On failure it only shows a short toast with the error message.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.AboutUsBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.AboutUsContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class AboutUsImpl extends BasePresenter<AboutUsContract.View> implements AboutUsContract.Presenter {

    @Override
    public void getAboutMeInfo(String loginToken) {
        // mView must already be set when this runs, because bindToLife() is called on it while the
        // chain is being built, before any result arrives.
        RetrofitHelper.getSellerShopData().getAboutUsInfo(loginToken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<AboutUsBean>>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse<AboutUsBean> aboutUsBean) {
                        mView.addAboutUsInfo(aboutUsBean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
