/*
 * Connects the loading dialog's cancel to cancelLoading. That method clears loadingKeepGoing, so
 * the decoder's next progress report returns false, and it finishes the editor.
 */
package com.mivera.android.activity;

import android.content.DialogInterface;

final class LoadCancelListener implements DialogInterface.OnCancelListener {

    final RingtoneEditActivity activity;

    LoadCancelListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Cancelling the dialog, by back key or outside tap, calls cancelLoading.
        RingtoneEditActivity.cancelLoading(this.activity);
    }

}
