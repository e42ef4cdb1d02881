package com.velmera.seller.presenter.presenter;

import okhttp3.RequestBody;

/**
 * The caller builds the request body. This only sends it along with the login token.
 */
public interface UploadLogistics {

    void uploadLogistics(String token, RequestBody requestBody);
}
