/*
 * Reacts to the media player reaching the end of its data by calling the activity's handlePause,
 * so the end of playback takes the same path as a pause.
 */
package com.mivera.android.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final RingtoneEditActivity activity;

    PlaybackCompletionListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void onCompletion(final MediaPlayer mp) {
        this.activity.handlePause();
    }

}
