/*
 * Moves the waveform to a fixed position on the UI thread. It focuses the start marker, sets the
 * waveform position, recomputes its heights for the screen density, then refreshes the display.
 */
package com.mivera.android.activity;

final class SeekToPositionRunnable implements Runnable {

    final RingtoneEditActivity activity;

    private final int position;

    SeekToPositionRunnable(final RingtoneEditActivity activity,
            final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.startMarker.requestFocus();
        this.activity.markerFocus(this.activity.startMarker);
        this.activity.waveformView.setPosition(this.position);
        this.activity.waveformView.recomputeHeights(this.activity.density);
        this.activity.updateDisplay();
    }
}
