/*
 * Runs the fragment callback's third-button action, then dismisses the dialog, so the callback
 * runs before dismissal.
 */
package com.dalrerio.pay66.ui;

import android.view.View;

final class PayDialogThirdClick implements View.OnClickListener {

	final PayDialogFragment fragment;

	PayDialogThirdClick(PayDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.callback.onThirdButtonClick();
		fragment.dismiss();
	}
}
