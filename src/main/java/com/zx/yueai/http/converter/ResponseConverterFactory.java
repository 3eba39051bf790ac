/*
 * Turns every response body into a Result. It reads the body once as text, parses it loosely to
 * check errorCode, and then parses it again into the endpoint's full type.
 */
package com.zx.yueai.http.converter;

import com.google.gson.Gson;
import com.zx.yueai.http.ResultException;
import com.zx.yueai.http.base.Result;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses the body {"errorCode","errorStr","results","extraInfo"} into Result&lt;T&gt; and keeps the
 * raw body in Result.json; an errorCode other than 0 is thrown as ResultException.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String json;
                try {
                    // The body stream can be read only once, and finally closes it even if reading
                    // throws.
                    json = value.string();
                } finally {
                    value.close();
                }
                // Parsing as a raw Result first lets an error answer fail fast, even when its
                // results would not fit the declared type.
                Result<?> head = gson.fromJson(json, Result.class);
                if (head.getErrorCode() != 0) {
                    throw new ResultException(head.getErrorCode(), head.getErrorStr());
                }
                // The cast relies on every endpoint's declared type being a Result, as in
                // YueAiApiStores.
                Result<?> result = gson.fromJson(json, type);
                result.setJson(json);
                return result;
            }
        };
    }
}
