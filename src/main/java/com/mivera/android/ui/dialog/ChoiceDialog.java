/*
 * Dialog whose close() dismisses it, giving callers a named way to end it once a choice is made.
 */
package com.mivera.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of choices, closed once one is made.
 */
public class ChoiceDialog extends Dialog {

	public ChoiceDialog(Context context) {
		super(context);
	}

	public void close() {
		dismiss();
	}
}
