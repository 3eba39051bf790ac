package com.zx.yueai.util;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

/**
 * File and stream helpers.
 */
public class FileUtils {
    /**
     * The whole stream as UTF-8 text; the stream is closed. Null when it cannot be read.
     */
    public static String convertStreamToString(InputStream in) {
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
