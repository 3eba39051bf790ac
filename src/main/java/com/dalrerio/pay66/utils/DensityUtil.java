package com.dalrerio.pay66.utils;

import android.content.Context;

/**
 * dp to pixels for the pay screen's views.
 */
public final class DensityUtil {

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
