/*
 * Handles the decline button of the terms screen: it closes the activity with result code 997 and
 * stores nothing in preferences, unlike the accept path.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.view.View;

final class DeclineTermsClickListener implements View.OnClickListener {

    final TermsActivity activity;

    DeclineTermsClickListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        this.activity.setResult(997, new Intent());
        this.activity.finish();
    }
}
