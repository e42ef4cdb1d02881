/*
 * Builds one Retrofit instance on first use and shares it across the three API getters. Its OkHttp
 * client has a 15 s connect timeout and 20 s read and write timeouts. Responses use RxJava2 call
 * adapters, with scalar conversion for plain strings and fastjson for everything else.
 */
package com.velmera.seller.app.model.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.velmera.seller.component.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    private static Retrofit retrofit;

    /**
     * synchronized, so two threads making the first call at the same time build only one instance.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Scalars first: the String answers stay raw text, everything else goes through fastjson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.hostname + "/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static APIService getAPIService_json() {
        // Each call creates a new service proxy, but every proxy shares the cached Retrofit and
        // its client.
        return retrofit().create(APIService.class);
    }

    public static SellerShopApi getSellerShopData() {
        return retrofit().create(SellerShopApi.class);
    }

    public static CircleApi getCircleData() {
        return retrofit().create(CircleApi.class);
    }
}
