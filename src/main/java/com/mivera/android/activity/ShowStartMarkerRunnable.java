package com.mivera.android.activity;

final class ShowStartMarkerRunnable implements Runnable {

    final RingtoneEditActivity activity;

    ShowStartMarkerRunnable(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RingtoneEditActivity.access$300(this.activity);
        // Alpha 255 makes the start marker fully opaque after access$300 runs.
        this.activity.startMarker.setAlpha(255);
    }

}
