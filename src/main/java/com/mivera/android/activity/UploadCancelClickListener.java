/*
 * Cancels the upload dialog: it finishes the activity with result code 898 and an empty intent, so
 * no license is returned, unlike the confirm path.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.view.View;

final class UploadCancelClickListener implements View.OnClickListener {

    final UploadDialogActivity activity;

    UploadCancelClickListener(final UploadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        this.activity.setResult(898, new Intent());
        this.activity.finish();
    }

}
