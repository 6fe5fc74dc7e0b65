package com.mivera.android.activity;

import android.view.View;

final class UploadTermsLinkClickListener implements View.OnClickListener {

    final UploadDialogActivity activity;

    UploadTermsLinkClickListener(final UploadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Opens the same terms page as the terms button, through access$100.
        UploadDialogActivity.access$100(this.activity,
                "http://www.app.example/legal/terms.html");
    }

}
