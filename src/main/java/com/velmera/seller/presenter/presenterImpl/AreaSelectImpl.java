/*
 * Loads one level of the province, city and area hierarchy and picks which view callback receives
 * it by checking which ids are empty.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.AreaBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.AreaSelectContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

public class AreaSelectImpl  extends BasePresenter<AreaSelectContract.View> implements AreaSelectContract.Presenter{
    @Override
    public void getProvinceCityArea(String provinceId, String cityId, String areaId) {
        // All three ids are sent on every call, empty ones included.
        RetrofitHelper.getSellerShopData().getProvinceCityArea(provinceId,cityId,areaId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<AreaBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<AreaBean> shopRowsBeanBaseResponse) {
                        // The first empty id picks the callback: ("", "", "") goes to the province
                        // callback, ("5", "", "") to the city callback and ("5", "51", "") to the
                        // area callback. When all three are non-empty no callback runs, and a null
                        // id throws here because equals is called on it.
                        if (provinceId.equals("")){
                            mView.getProvinceSucceed(shopRowsBeanBaseResponse);
                        }else if (cityId.equals("")){
                            mView.getCitySucceed(shopRowsBeanBaseResponse);
                        }else if (areaId.equals("")){
                            mView.getAreaSucceed(shopRowsBeanBaseResponse);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
