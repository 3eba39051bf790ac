/*
 * Builds one shared Retrofit instance lazily, on the first call to retrofit(). The OkHttp builder
 * first passes through RetrofitUrlManager.with, then gets retry on connection failure, timeouts
 * and a disk cache. Retrofit adds the custom response converter and an RxJava2 call adapter on top
 * of that client.
 */
package com.zx.yueai.http.base;

import com.zx.yueai.base.BaseApp;
import com.zx.yueai.http.converter.ResponseConverterFactory;
import com.zx.yueai.http.urlmanager.RetrofitUrlManager;
import com.zx.yueai.util.Util;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    public static Retrofit mRetrofit;
    /**
     * This runs when the class loads, so BaseApp.getInstance() must already return the app the
     * first time ApiClient is touched.
     */
    static File cacheFile = new File(BaseApp.getInstance().getCacheDir().getAbsolutePath(), "yueaicache");
    /**
     * Sets a cache limit of 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB).
     */
    static Cache cache = new Cache(cacheFile, 10 * 1024 * 1024);
    public static Retrofit retrofit() {
        // Only the first call builds the client, so the host, cache and timeouts are fixed from
        // then on.
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient okHttpClient = RetrofitUrlManager.getInstance()
                    .with(builder)
                    .retryOnConnectionFailure(true)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .cache(cache)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Util.getHost("http://test-api.example", "http://api.example"))
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;
    }

}
