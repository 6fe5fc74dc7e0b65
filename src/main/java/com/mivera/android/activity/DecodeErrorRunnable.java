/*
 * Runs on the UI thread after decoding throws. It shows the exception's text in the info field,
 * then opens the final alert with the read-error message and passes the exception along.
 */
package com.mivera.android.activity;

import com.mivera.android.RingtoneDataIds;

final class DecodeErrorRunnable implements Runnable {

    final AudioLoaderThread loader;

    private final Exception error;

    DecodeErrorRunnable(final AudioLoaderThread loader, final Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        this.loader.activity.infoText.setText(this.error.toString());
        RingtoneEditActivity.showFinalAlert(this.loader.activity, this.error,
                this.loader.activity.getResources().getText(RingtoneDataIds.readError));
    }

}
