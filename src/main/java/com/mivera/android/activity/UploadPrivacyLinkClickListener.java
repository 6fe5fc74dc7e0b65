/*
 * Click handler on the upload dialog that opens the fixed privacy page through
 * UploadDialogActivity.showPage. It passes the dialog activity and ignores the clicked view.
 */
package com.mivera.android.activity;

import android.view.View;

final class UploadPrivacyLinkClickListener implements View.OnClickListener {

    final UploadDialogActivity activity;

    UploadPrivacyLinkClickListener(final UploadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Opens the privacy page, as the terms screen's privacy link does.
        UploadDialogActivity.showPage(this.activity,
                "http://www.app.example/legal/privacy.html");
    }

}
