/*
 * Zoom-out button handler that calls WaveformView.zoomOut. That call halves the scale together
 * with start, end and offset, truncating them, or does nothing at the minimum scale. The handler
 * then copies the view's values into the activity before refreshing.
 */
package com.mivera.android.activity;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    ZoomOutClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Zooming out rescales pixels, so every cached position is refreshed from the view;
        // offsetGoal is set to match offset.
        this.activity.waveformView.zoomOut();
        this.activity.startPos = this.activity.waveformView.getStart();
        this.activity.endPos = this.activity.waveformView.getEnd();
        this.activity.maxPos = this.activity.waveformView.maxPos();
        this.activity.offset = this.activity.waveformView.getOffset();
        this.activity.offsetGoal = this.activity.offset;
        this.activity.enableZoomButtons();
        this.activity.updateDisplay();
    }

}
