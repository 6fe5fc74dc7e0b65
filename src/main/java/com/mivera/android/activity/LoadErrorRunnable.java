/*
 * Posted to the UI thread when no codec accepts the file; it shows the final alert with the
 * prepared message and a fresh, empty exception.
 */
package com.mivera.android.activity;

final class LoadErrorRunnable implements Runnable {

    final AudioLoaderThread loader;

    private final String message;

    LoadErrorRunnable(final AudioLoaderThread loader, final String message) {
        this.loader = loader;
        this.message = message;
    }

    @Override
    public final void run() {
        RingtoneEditActivity.showFinalAlert(this.loader.activity, new Exception(), this.message);
    }

}
