/*
 * Runnable that, when run, calls deactivate on the cursor held by the given
 * RingtonePickerActivity.
 */
package com.solteno.policesb;

final class DeactivateRunnable implements Runnable {

	final RingtonePickerActivity activity;

	DeactivateRunnable(RingtonePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cursor.deactivate();
	} // run
}
