// Plain stand-in for the Hyphenate chat SDK's EMCallBack (com.hyphenate); the chat service is not
// rebuilt. The result of a sign-in or sign-out call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
