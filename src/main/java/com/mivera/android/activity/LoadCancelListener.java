package com.mivera.android.activity;

import android.content.DialogInterface;

final class LoadCancelListener implements DialogInterface.OnCancelListener {

    final RingtoneEditActivity activity;

    LoadCancelListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Cancelling the dialog, by back key or outside tap, calls access$4700.
        RingtoneEditActivity.access$4700(this.activity);
    }

}
