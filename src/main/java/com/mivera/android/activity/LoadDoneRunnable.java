/*
 * Carries the finished load back to the editor: run reaches the activity through the loader's
 * field and calls showLoadedFile.
 */
package com.mivera.android.activity;

final class LoadDoneRunnable implements Runnable {

    final AudioLoaderThread loader;

    LoadDoneRunnable(final AudioLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Posted only after decoding succeeds and loadingKeepGoing is still true.
        RingtoneEditActivity.showLoadedFile(this.loader.activity);
    }

}
