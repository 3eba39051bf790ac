/*
 * Runs the fragment callback's second-button action, then dismisses the dialog, so the callback
 * runs before dismissal.
 */
package com.dalrerio.pay66.ui;

import android.view.View;

final class PayDialogSecondClick implements View.OnClickListener {

	final PayDialogFragment fragment;

	PayDialogSecondClick(PayDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.callback.onSecondButtonClick();
		fragment.dismiss();
	}
}
