package com.zx.yueai.util;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits beginning with 13 to 19.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
