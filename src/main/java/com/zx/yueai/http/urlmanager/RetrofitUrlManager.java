package com.zx.yueai.http.urlmanager;

import android.text.TextUtils;

import com.zx.yueai.util.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up the app's OkHttp client: every request carries the login keys that User.saveLoginData
 * stored (headers userid, logintime, checkcode), so the server knows the caller.
 */
public class RetrofitUrlManager {
    private static final String[] AUTH_KEYS = {"userid", "logintime", "checkcode"};
    private static final RetrofitUrlManager instance = new RetrofitUrlManager();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder();
            for (String key : AUTH_KEYS) {
                String value = SPUtil.getInstance().getString(key);
                if (!TextUtils.isEmpty(value)) {
                    request.header(key, value);
                }
            }
            return chain.proceed(request.build());
        }
    };

    public static RetrofitUrlManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }
}
