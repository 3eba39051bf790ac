// Stand-in for the XG push SDK's receiver (com.tencent.android.tpush): no push arrives, so it
// handles nothing.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XGPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
