/*
 * Zoom-in button handler that calls WaveformView.zoomIn. That call doubles the scale together with
 * start, end and offset, or leaves everything alone at the maximum scale. The handler then copies
 * the view's values into the activity and refreshes the buttons and display.
 */
package com.mivera.android.activity;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    ZoomInClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Zooming in changes the pixel scale, so start, end, max and offset are re-read from the
        // view before the buttons and display update.
        this.activity.waveformView.zoomIn();
        this.activity.startPos = this.activity.waveformView.getStart();
        this.activity.endPos = this.activity.waveformView.getEnd();
        this.activity.maxPos = this.activity.waveformView.maxPos();
        this.activity.offset = this.activity.waveformView.getOffset();
        // The goal now matches the new offset, so no goal measured in the old scale's pixels is
        // left pending.
        this.activity.offsetGoal = this.activity.offset;
        this.activity.enableZoomButtons();
        this.activity.updateDisplay();
    }

}
