/*
 * Extends the Tencent XG push receiver and adds no behavior of its own.
 */
package com.zx.yueai.receiver;

import com.tencent.android.tpush.XGPushReceiver;

public class MessageReceiver extends XGPushReceiver {
}
