package com.mivera.android.activity;

import android.view.View;

final class UploadTermsLinkClickListener implements View.OnClickListener {

    final UploadDialogActivity activity;

    UploadTermsLinkClickListener(final UploadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Opens the same terms page as the terms screen's terms link, through showPage.
        UploadDialogActivity.showPage(this.activity,
                "http://www.app.example/legal/terms.html");
    }

}
