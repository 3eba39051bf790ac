/*
 * Called with the old URL and domain name before a change, then with the new and old URLs after
 * it.
 */
package com.zx.yueai.http.urlmanager;

import okhttp3.HttpUrl;

/**
 *  当url改变时回调
 */
public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);
    void onUrlChanged(HttpUrl newUrl,HttpUrl oldUrl);
}
