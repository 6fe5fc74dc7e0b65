/*
 * Sends the play button to onPlay, which pauses instead while playing, so the one button toggles
 * playback.
 */
package com.mivera.android.activity;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    PlayClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Plays from startPos, so each click restarts from the same point.
        this.activity.onPlay(this.activity.startPos);
    }

}
