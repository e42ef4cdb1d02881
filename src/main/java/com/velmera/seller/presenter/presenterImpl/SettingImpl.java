/*
 * Presenter for the settings screen that fetches the seller's platform quit status on each call
 * and passes it to the view; errors show only as a toast.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.presenter.contract.SettingContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class SettingImpl extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    /**
     * Unlike the other presenters, the observer is typed with QuitPlatformStatusBean directly
     * rather than wrapped in SingleBaseResponse, so that bean models the whole reply.
     */
    @Override
    public void loadQuitPlatformStatusInfo(String authorization) {
        RetrofitHelper.getSellerShopData().getQuitPlatformStatus(authorization)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QuitPlatformStatusBean>() {
                    @Override
                    protected void onSucceed(QuitPlatformStatusBean bean) {
                        mView.addQuitPlatformStatusInfo(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
