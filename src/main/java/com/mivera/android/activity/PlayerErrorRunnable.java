/*
 * Runs on the UI thread when preparing the media player fails with an IOException. It shows the
 * final alert with the read-error text and passes the exception to showFinalAlert.
 */
package com.mivera.android.activity;

import java.io.IOException;

import com.mivera.android.RingtoneDataIds;

final class PlayerErrorRunnable implements Runnable {

    final PlayerLoaderThread loader;

    private final IOException error;

    PlayerErrorRunnable(final PlayerLoaderThread loader, final IOException error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        RingtoneEditActivity.showFinalAlert(this.loader.activity, this.error,
                this.loader.activity.getResources().getText(RingtoneDataIds.readError));
    }

}
