/*
 * Unchecked error for an unparsable URL; a null or empty URL is shown as EMPTY_OR_NULL_URL.
 */
package com.zx.yueai.http.urlmanager;

import android.text.TextUtils;

public class InvalidUrlException extends RuntimeException {
    public InvalidUrlException(String url){
        super("You've configured an invalid url"+" : "+(TextUtils.isEmpty(url)?"EMPTY_OR_NULL_URL":url));
    }
}
