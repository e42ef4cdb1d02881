/*
 * Supports store certification: the presenter loads the seller's own info and the certification
 * money amount, and it submits the certification form. Each call is answered by its own add
 * callback on the view.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.CertificationMoneyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SellerCertifyingBean;
import com.velmera.seller.app.model.body.SellerCertifyingBody;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface StoreAuthContract {
    interface View extends BaseContract.BaseView{
        void addMyInfo(SingleBaseResponse<InfoBean> data);
        void addCertificationMoneyInfo(SingleBaseResponse<CertificationMoneyBean> data);
        void addSellerCertifyingInfo(SingleBaseResponse<SellerCertifyingBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void loadMyinfo(String token);
        void getCertificationMoney(String token);
        /**
         * Unlike the two loaders, this call carries a typed SellerCertifyingBody rather than an
         * okhttp RequestBody, and its reply arrives in addSellerCertifyingInfo.
         */
        void loadSellerCertifying(String token, SellerCertifyingBody data);
    }
}
