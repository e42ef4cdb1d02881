/*
 * Presenter for the customer group list: it loads all groups for the token and deletes one group
 * by id, both through the JSON API service. The delete builds its own JSON body from the id, while
 * the list request needs only the token. Neither method triggers the other, so after
 * deleteSystemGrouppingSucceed the list is only refreshed if getGroupList is called again.
 */
package com.velmera.seller.presenter.presenterImpl;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.app.model.api.ErrorMessage;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.BasePresenter;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.CustomerGroupListContract;
import com.velmera.seller.utils.RxSchedulers;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerGroupListImpl extends BasePresenter<CustomerGroupListContract.View> implements CustomerGroupListContract.Presenter {


    @Override
    public void getGroupList(String xtoken) {
        RetrofitHelper.getAPIService_json()
                .getGroupList(xtoken)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<CustomerGroupListBean>>() {

                    @Override
                    protected void onSucceed(BaseResponse<CustomerGroupListBean> bean) {
                        mView.getGroupListSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }

    @Override
    public void deleteSystemGroupping(String xtoken, Integer systemGrouppingId) {

        // The body is a single-field JSON object; for systemGrouppingId 12 the text sent is
        // {"id":12}.
        final JSONObject result = new JSONObject();
        result.put("id", systemGrouppingId);
        // When okhttp creates a body from a String with a media type that has no charset, it
        // encodes the text as UTF-8 and adds that charset to the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), result.toString());

        RetrofitHelper.getAPIService_json()
                .deleteSystemGroupping(xtoken, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // The raw response carries no id back, so the view must remember which
                        // group it asked to delete.
                        mView.deleteSystemGrouppingSucceed(bean);
                    }

                    @Override
                    protected void onFail(Throwable e) {

                        ToastUitl.showShort(ErrorMessage.getMessage(e));
                    }
                });
    }
}
