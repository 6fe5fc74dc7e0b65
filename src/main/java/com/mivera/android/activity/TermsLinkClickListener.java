package com.mivera.android.activity;

import android.view.View;

final class TermsLinkClickListener implements View.OnClickListener {

    final TermsActivity activity;

    TermsLinkClickListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Opens the terms page through showTermsPage, which the privacy link also uses.
        this.activity.showTermsPage("http://www.app.example/legal/terms.html");
    }

}
