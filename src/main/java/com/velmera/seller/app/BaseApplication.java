/*
 * Keeps the running Application in a static field set in onCreate and returns it from both
 * getters. errorToken clears the stored preferences and restarts the app at the login screen.
 */
package com.velmera.seller.app;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.velmera.seller.component.Constant;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.activity.LoginAT;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so the getters return null before then.
     */
    private static BaseApplication instance;

    /**
     * A public mutable static that starts empty; any code can change it.
     */
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    /**
     * The saved login is no longer valid: forget it and open the login screen alone, which then
     * shows the "login expired" notice.
     */
    public void errorToken() {
        SharedPreferencesUtils.clear(this);
        Bundle bundle = new Bundle();
        bundle.putString("name", "tokenTimeOut");
        // NEW_TASK is required to start an activity from the Application context, and CLEAR_TASK
        // removes every existing screen, so login is the only one left.
        startActivity(new Intent(this, LoginAT.class)
                .putExtra(Constant.EXTRA_BUNDLE, bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
