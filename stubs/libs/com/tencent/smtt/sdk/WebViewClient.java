// Plain stand-in for the Tencent X5 browser's WebViewClient (com.tencent.smtt.sdk); the X5 engine is
// not rebuilt: this is the platform android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
