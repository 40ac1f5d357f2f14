/*
 * The two public methods differ only in which AppConstant base URL they pass to create. create
 * sets up Gson parsing and RxJava2 Observables and returns a fresh service each time, with nothing
 * cached.
 */
package com.dalvitor.common.net.http;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service for a base URL at call time, so a changed AppConstant field takes effect on
 * the next call.
 */
public class HttpFactory {

    public static ApiService API_IP_pptjianli(Context context) {
        return create(AppConstant.API_IP_pptjianli);
    }

    public static ApiService API_IP_1pwang(Context context) {
        return create(AppConstant.API_IP_1pwang);
    }

    private static ApiService create(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, and resolves the relative
        // paths in ApiService against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
