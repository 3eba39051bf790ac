/*
 * Package-private static helpers. checkUrl parses a string into an HttpUrl and throws
 * InvalidUrlException instead of returning null. isNetworkReachable asks the system connectivity
 * service about the active network.
 */
package com.zx.yueai.http.urlmanager;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zx.yueai.base.BaseApp;

import okhttp3.HttpUrl;

 class  Utils {
    private Utils() {
        // Throwing here also blocks creation through reflection.
        throw new IllegalStateException("不要实例化");
    }

    static  HttpUrl checkUrl(String url){
        HttpUrl parseUrl = HttpUrl.parse(url);
        if(parseUrl==null){
            throw new InvalidUrlException(url);
        }
        return parseUrl;
    }


    /**
     * 判断是否有网络
     */
    public static Boolean isNetworkReachable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getInstance().getSystemService(BaseApp.getInstance().CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        // No active network counts as unreachable; otherwise the result is whether that network is
        // available.
        if (current == null) { return false; }
        return (current.isAvailable());
    }

    /**
     * 目前始终返回 null
     */
    public  static  String httpStringFilter(String url){
       return   null ;
    }
}
