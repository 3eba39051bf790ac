/*
 * Cancel handler with an empty body, attached by RequestTask only when its progress dialog is
 * cancelable.
 */
package com.dalrerio.pay66.request;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final RequestTask owner;

    NoOpCancelListener(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
