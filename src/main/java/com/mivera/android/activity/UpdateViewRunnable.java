/*
 * Calls the activity's updateDisplay when run, so a display refresh can be posted to a handler as
 * a Runnable.
 */
package com.mivera.android.activity;

final class UpdateViewRunnable implements Runnable {
    final RingtoneEditActivity activity;


    UpdateViewRunnable(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.updateDisplay();
    }
}
