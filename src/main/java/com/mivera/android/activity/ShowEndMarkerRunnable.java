package com.mivera.android.activity;

final class ShowEndMarkerRunnable implements Runnable {

    final RingtoneEditActivity activity;

    ShowEndMarkerRunnable(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RingtoneEditActivity.access$400(this.activity);
        // Alpha 255 makes the end marker fully opaque after access$400 runs.
        this.activity.endMarker.setAlpha(255);
    }

}
