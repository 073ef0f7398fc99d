package com.pelteren.supremefurniture.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds RestAPI outside Dagger (background jobs, bulk download). Also the one place the base URL
 * is chosen: the "api.endpoint" system property, else RestAPI.API_ENDPOINT.
 */
public class RestAPIBuilder {

    public static String baseUrl() {
        // The property is read on every call, so a change affects only Retrofit instances built
        // afterwards.
        return System.getProperty("api.endpoint", RestAPI.API_ENDPOINT);
    }

    public static RestAPI buildRetrofitService() {
        // This builder uses its own default Gson and client, unlike NetModule: there is no shared
        // disk cache and no main-looper callback executor.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(RestAPI.class);
    }
}
