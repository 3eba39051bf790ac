// Stand-in for the XG push SDK (com.tencent.android.tpush): registration succeeds at once with a
// device token made for this process; no push service is reached.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {
    private static final String TOKEN = UUID.randomUUID().toString();

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess(TOKEN, 0);
    }
}
