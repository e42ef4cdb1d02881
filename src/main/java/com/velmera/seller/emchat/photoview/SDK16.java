/*
 * Wraps an API 16 call that runs a runnable on the view's next animation frame.
 */
package com.velmera.seller.emchat.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {

    static public void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
