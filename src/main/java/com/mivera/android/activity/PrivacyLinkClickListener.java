package com.mivera.android.activity;

import android.view.View;

final class PrivacyLinkClickListener implements View.OnClickListener {

    final TermsActivity activity;

    PrivacyLinkClickListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Shares access$100 with the terms link; only the page address differs.
        TermsActivity.access$100(this.activity, "http://www.app.example/legal/privacy.html");
    }

}
