/*
 * Turns a failed request's Throwable into a user-facing Chinese message by checking its type in a
 * fixed order: timeouts first, then network failures, then HTTP status codes, then JSON parse
 * errors, and a generic message for anything else.
 */
package com.velmera.seller.app.model.api;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorMessage {

    public static String getMessage(Throwable e) {
        // SocketTimeoutException is an InterruptedIOException, so read and connect timeouts land
        // here.
        if (e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof UnknownHostException || e instanceof SocketException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 401) {
                return "登录已失效，请重新登录";
            }
            // A 503 gives "服务器错误（503），请稍后重试", while a 404 falls through to "请求失败（404）".
            if (code >= 500) {
                return "服务器错误（" + code + "），请稍后重试";
            }
            return "请求失败（" + code + "）";
        }
        if (e instanceof com.alibaba.fastjson.JSONException || e instanceof org.json.JSONException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
