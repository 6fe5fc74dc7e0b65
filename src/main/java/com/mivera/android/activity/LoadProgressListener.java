/*
 * Feeds decode progress into the editor's progress dialog and answers whether decoding should go
 * on. It reads and writes the activity's fields directly.
 */
package com.mivera.android.activity;

import com.mivera.android.audio.ProgressListener;

final class LoadProgressListener implements ProgressListener {

    final RingtoneEditActivity activity;

    LoadProgressListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean reportProgress(final double fractionComplete) {
        final long now = System.currentTimeMillis();
        // Throttles progress updates to one per 100 ms. Example: max 100 and fraction 0.42 sets
        // progress 42.
        if (now - this.activity.loadingLastUpdateTime > 100) {
            this.activity.progressDialog.setProgress((int) (
                    this.activity.progressDialog.getMax() * fractionComplete));
            this.activity.loadingLastUpdateTime = now;
        }
        // Returning the flag lets cancelLoading or onDestroy, which both clear it, stop the decode
        // at this report.
        return this.activity.loadingKeepGoing;
    }

}
