/*
 * Closes its RequestTask's progress dialog when Back is pressed down, then returns false so the
 * key event still reaches the dialog's default handling.
 */
package com.dalrerio.pay66.request;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final RequestTask owner;

    BackKeyListener(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.owner.dismissProgressDialog();
        }

        return false;
    }
}
