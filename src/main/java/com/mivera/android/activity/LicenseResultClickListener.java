/*
 * Confirms the upload dialog: it returns the activity's selectedLicense in the LICENSE extra with
 * result code 899, then finishes. The license is read at click time, not when the listener is
 * built.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.view.View;

final class LicenseResultClickListener implements View.OnClickListener {

    final UploadDialogActivity activity;

    LicenseResultClickListener(final UploadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        final Intent result = new Intent();
        result.putExtra("com.mivera.android.socialringtones.extra.LICENSE",
                this.activity.selectedLicense);
        this.activity.setResult(899, result);
        this.activity.finish();
    }

}
