package com.velmera.seller.emchat.helper;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.velmera.seller.app.BaseApplication;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.DemoDBManager;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.utils.RxSchedulers;

/**
 * The app's side of the chat session: sign-out and the signed-in seller's chat profile.
 */
public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static DemoHelper getInstance() {
        return instance;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** Signs out of chat; the seller's chat contacts go with the session. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        DemoDBManager.getInstance().closeDB();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public static class UserProfileManager {

        /**
         * Loads the shop's name and logo in the background and keeps them as the seller's chat
         * name and avatar (prefs "username" and "headImageUrl").
         */
        public void asyncGetCurrentUserInfo() {
            final Context context = BaseApplication.getInstance();
            RetrofitHelper.getSellerShopData()
                    .getMyInfo((String) SharedPreferencesUtils.getParam(context, "token", "token"))
                    .compose(RxSchedulers.<SingleBaseResponse<InfoBean>>applySchedulers())
                    .subscribe(new BaseObserver<SingleBaseResponse<InfoBean>>() {
                        @Override
                        protected void onSucceed(SingleBaseResponse<InfoBean> bean) {
                            if (bean.isSuccess()) {
                                SharedPreferencesUtils.setParam(context, "username", bean.getData().getShopTitle());
                                if (bean.getData().getShopLogo() != null) {
                                    SharedPreferencesUtils.setParam(context, "headImageUrl", bean.getData().getShopLogo());
                                }
                            }
                        }

                        @Override
                        protected void onFail(Throwable e) {
                        }
                    });
        }
    }
}
