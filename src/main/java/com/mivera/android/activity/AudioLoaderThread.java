/*
 * Decodes the activity's file on a background thread through AudioCodec.create and stores the
 * result in activity.soundFile. It reports back to the UI thread by posting one of three runnables
 * on activity.handler: load error, decode error or load done. The progress dialog is dismissed on
 * each of these paths before posting.
 */
package com.mivera.android.activity;

import com.mivera.android.RingtoneDataIds;
import com.mivera.android.audio.AudioCodec;
import com.mivera.android.audio.ProgressListener;

final class AudioLoaderThread extends Thread {

    private final ProgressListener listener;

    final RingtoneEditActivity activity;

    AudioLoaderThread(final RingtoneEditActivity activity,
            final ProgressListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            this.activity.soundFile = AudioCodec.create(this.activity.file.getAbsolutePath(),
                    this.listener);
            // A null codec means no decoder took the file, and the message depends on the file
            // name. Example: "song.OGG" lowercases and splits into ["song", "ogg"], so the error
            // ends with " ogg", while "song" gives one component and the no-extension message.
            if (this.activity.soundFile == null) {
                this.activity.progressDialog.dismiss();
                final String[] components = this.activity.file.getName().toLowerCase()
                        .split("\\.");
                String err;
                if (components.length < 2) {
                    err = this.activity.getResources().getString(
                            RingtoneDataIds.noExtensionError);
                } else {
                    err = this.activity.getResources().getString(
                            RingtoneDataIds.unsupportedExtensionError)
                            + " " + components[components.length - 1];
                }
                this.activity.handler.post(new LoadErrorRunnable(this, err));
                return;
            }
        } catch (final Exception e) {
            this.activity.progressDialog.dismiss();
            e.printStackTrace();
            this.activity.handler.post(new DecodeErrorRunnable(this, e));
            return;
        }

        this.activity.progressDialog.dismiss();
        // If loadingKeepGoing was cleared while decoding ran, the activity is finished instead of
        // showing the loaded sound.
        if (this.activity.loadingKeepGoing) {
            this.activity.handler.post(new LoadDoneRunnable(this));
        } else {
            this.activity.finish();
        }
    }

}
