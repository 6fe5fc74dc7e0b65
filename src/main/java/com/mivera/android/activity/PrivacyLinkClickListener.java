package com.mivera.android.activity;

import android.view.View;

final class PrivacyLinkClickListener implements View.OnClickListener {

    final TermsActivity activity;

    PrivacyLinkClickListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Shares showTermsPage with the terms link; only the page address differs.
        this.activity.showTermsPage("http://www.app.example/legal/privacy.html");
    }

}
