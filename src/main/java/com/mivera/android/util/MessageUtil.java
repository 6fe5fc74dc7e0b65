/*
 * Static helpers that need a Context to show either a short toast or an alert dialog.
 */
package com.mivera.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message as a toast, or a titled alert with an OK button.
 */
public final class MessageUtil {

	private MessageUtil() {}

	public static void showMessage(final Context context, final String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(final Context context, final String title, final String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
