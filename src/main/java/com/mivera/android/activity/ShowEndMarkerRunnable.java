/*
 * Runnable that makes the activity's end marker visible through the static markEndVisible and then
 * sets the marker fully opaque.
 */
package com.mivera.android.activity;

final class ShowEndMarkerRunnable implements Runnable {

    final RingtoneEditActivity activity;

    ShowEndMarkerRunnable(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This must run first; the alpha is set on the same endMarker afterwards.
        RingtoneEditActivity.markEndVisible(this.activity);
        // Alpha 255 makes the end marker fully opaque after markEndVisible runs.
        this.activity.endMarker.setAlpha(255);
    }

}
