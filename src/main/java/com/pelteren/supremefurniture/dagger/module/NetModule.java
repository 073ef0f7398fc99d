/*
 * Supplies the shared network and storage objects for Dagger: a named preferences wrapper, one
 * Gson, a disk cache, an OkHttp client over that cache, and a Retrofit built from Gson, that
 * client and the base URL given to the constructor. The providers form a chain from Application to
 * Cache to OkHttpClient to Retrofit, and Dagger resolves each link from the one before it. With
 * the Singleton scope, a component makes each object once and hands out that instance afterwards.
 */
package com.pelteren.supremefurniture.dagger.module;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelteren.supremefurniture.utility.ComplexPreferences;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network objects shared by the injected screens. The base URL is given by the caller
 * (RestAPIBuilder.baseUrl()).
 */
@Module
public class NetModule {

    private static final String PREFERENCES_NAME = "supreme_furniture_preferences";
    /**
     * The product is computed in int and then widened to long: 10 * 1024 * 1024 = 10,485,760
     * bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB

    /**
     * Read only in provideRetrofit. Retrofit's builder throws if it cannot parse this URL, or if
     * the URL has a path that does not end in a slash.
     */
    String mBaseUrl;

    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    ComplexPreferences provideComplexPreferences(Application application) {
        return new ComplexPreferences(application, PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // Lives under the app's cache directory. OkHttp evicts old entries once the stored
        // responses pass CACHE_SIZE.
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        return new OkHttpClient.Builder().cache(cache).build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                // Retrofit does this itself only on Dalvik; under Robolectric callbacks would
                // otherwise run on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
