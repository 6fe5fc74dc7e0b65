/*
 * Self-rescheduling tick that copies the activity's start and end positions into its two text
 * fields. It does so only when a position differs from the value last shown, and each shown value
 * is recorded in lastDisplayed*.
 */
package com.mivera.android.activity;

final class TimeFieldsUpdater implements Runnable {

    final RingtoneEditActivity activity;

    TimeFieldsUpdater(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A field is rewritten only when its value changed and the user isn't typing in it, so
        // edits in progress aren't overwritten.
        if (this.activity.startPos != this.activity.lastDisplayedStartPos
                && !this.activity.startText.hasFocus()) {
            this.activity.startText.setText(RingtoneEditActivity
                    .formatTime(this.activity, this.activity.startPos));
            // The position is recorded only after the text is written, so a field skipped for
            // having focus is retried on the next tick.
            this.activity.lastDisplayedStartPos = this.activity.startPos;
        }
        if (this.activity.endPos != this.activity.lastDisplayedEndPos
                && !this.activity.endText.hasFocus()) {
            this.activity.endText.setText(RingtoneEditActivity
                    .formatTime(this.activity, this.activity.endPos));
            this.activity.lastDisplayedEndPos = this.activity.endPos;
        }
        // Every run schedules timerRunnable again after 100 ms, whether or not anything changed.
        this.activity.handler.postDelayed(
                this.activity.timerRunnable, 100);
    }

}
