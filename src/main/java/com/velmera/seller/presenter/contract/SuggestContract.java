/*
 * Sends the feedback content, a phone number and four image strings under the user's token, then
 * tells the view the submission succeeded.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface SuggestContract {
    interface View extends BaseContract.BaseView{
        void suggestSucceed(SingleBaseResponse baseResponse);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void suggest(String userToken,String content,String phone,String image1,String image2,String image3,String image4);
    }

}
