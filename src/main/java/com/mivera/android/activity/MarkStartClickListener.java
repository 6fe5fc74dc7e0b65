/*
 * Sets the selection start to where playback is now, in pixels at the current zoom.
 */
package com.mivera.android.activity;

import android.view.View;

final class MarkStartClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;


    MarkStartClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Only acts while playing. playStartOffset is added to the player position before
        // converting milliseconds to pixels.
        if (this.activity.isPlaying) {
            this.activity.startPos = this.activity.waveformView.millisecsToPixels(this.activity.player
                    .getCurrentPosition() + this.activity.playStartOffset);
            // updateDisplay clamps the new startPos and, if it has passed endPos, pushes endPos up
            // to meet it.
            this.activity.updateDisplay();
        }
    }
}
