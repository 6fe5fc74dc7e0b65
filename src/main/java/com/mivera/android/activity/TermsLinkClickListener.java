package com.mivera.android.activity;

import android.view.View;

final class TermsLinkClickListener implements View.OnClickListener {

    final TermsActivity activity;

    TermsLinkClickListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        // Opens the terms page through access$100, the helper the privacy link also uses.
        TermsActivity.access$100(this.activity, "http://www.app.example/legal/terms.html");
    }

}
