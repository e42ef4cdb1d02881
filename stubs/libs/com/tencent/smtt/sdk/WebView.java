// Plain stand-in for the Tencent X5 browser's WebView (com.tencent.smtt.sdk); the X5 engine is not
// rebuilt: this is the platform android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
