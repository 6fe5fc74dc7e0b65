/*
 * Runnable that makes the activity's start marker visible through the static markStartVisible and
 * then sets the marker fully opaque.
 */
package com.mivera.android.activity;

final class ShowStartMarkerRunnable implements Runnable {

    final RingtoneEditActivity activity;

    ShowStartMarkerRunnable(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This must run first; the alpha is set on the same startMarker afterwards.
        RingtoneEditActivity.markStartVisible(this.activity);
        // Alpha 255 makes the start marker fully opaque after markStartVisible runs.
        this.activity.startMarker.setAlpha(255);
    }

}
