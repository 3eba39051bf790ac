package com.zx.yueai.http.parser;

import okhttp3.HttpUrl;

public interface UrlParser {
    /**
     * 根据域名 Url 和原请求 Url 解析出新的 {@link HttpUrl}
     *
     * @param domainUrl 域名对应的 Url
     * @param url       原请求的 Url
     * @return 解析后的 {@link HttpUrl}
     */
    HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url);
}
