package com.dalrerio.pay66.ui;

import android.app.DialogFragment;

/**
 * The SDK's three-button dialog: each button tells callback, then closes it.
 */
public class PayDialogFragment extends DialogFragment {
	Callback callback;

	interface Callback {
		void onFirstButtonClick();

		void onSecondButtonClick();

		void onThirdButtonClick();
	}
}
