package com.zx.yueai.util;

import android.content.res.Resources;

/**
 * Unit conversion by the screen density.
 */
public class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
