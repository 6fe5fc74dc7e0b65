package com.mivera.android.activity;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    RewindClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        if (this.activity.isPlaying) {
            // While playing, jumps back 5000 ms but never before playStartMsec, on the player's
            // clock, which counts from playStartOffset. Example: at 7000 with start 4000 and no
            // offset, seeks to 4000.
            int newPos = this.activity.player.getCurrentPosition() - 5000;
            if (newPos < this.activity.playStartMsec - this.activity.playStartOffset) {
                newPos = this.activity.playStartMsec - this.activity.playStartOffset;
            }
            this.activity.player.seekTo(newPos);
        } else {
            // When stopped, focus moves to the start marker instead.
            this.activity.startMarker.requestFocus();
            this.activity.markerFocus(this.activity.startMarker);
        }
    }

}
