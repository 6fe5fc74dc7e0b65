/*
 * Prepares playback on a background thread. It first runs the seek-accuracy test against the
 * activity's private preferences, then builds a MediaPlayer for the same file on the music stream
 * and prepares it synchronously.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import com.mivera.android.audio.SeekTest;

final class PlayerLoaderThread extends Thread {

    final RingtoneEditActivity activity;

    PlayerLoaderThread(final RingtoneEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.canSeekAccurately = SeekTest.canSeekAccurately(this.activity.getPreferences(Activity.MODE_PRIVATE));
        System.out.println("Seek test done, creating media player.");
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.activity.file.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            // The player is published to the activity only after prepare succeeds; on IOException
            // it is released and the error alert is posted to the UI thread instead.
            this.activity.player = player;
        } catch (final IOException e) {
            player.release();
            this.activity.handler.post(new PlayerErrorRunnable(this, e));
        }
    }

}
