package com.mivera.android.activity;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    ForwardClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        if (this.activity.isPlaying) {
            // While playing, jumps ahead 5000 ms but never past playEndMsec, on the player's
            // clock, which counts from playStartOffset. Example: at 12000 with end 15000 and no
            // offset, seeks to 15000.
            int newPos = this.activity.player.getCurrentPosition() + 5000;
            if (newPos > this.activity.playEndMsec - this.activity.playStartOffset) {
                newPos = this.activity.playEndMsec - this.activity.playStartOffset;
            }
            this.activity.player.seekTo(newPos);
        } else {
            // When stopped, focus moves to the end marker instead.
            this.activity.endMarker.requestFocus();
            this.activity.markerFocus(this.activity.endMarker);
        }
    }

}
