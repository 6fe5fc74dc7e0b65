/*
 * Handles the accept button of the terms screen: it records acceptance and the current app version
 * in the shared preferences, then closes the activity with result code 998.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class AcceptTermsClickListener implements View.OnClickListener {

    final TermsActivity activity;

    private final SharedPreferences preferences;

    AcceptTermsClickListener(final TermsActivity activity,
            final SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(final View sender) {
        // commit() writes synchronously, so both values are stored before the result is set and
        // the activity finishes.
        this.preferences
                .edit()
                .putBoolean("eula.accepted", true)
                .putString("version.name",
                        this.activity.appVersion).commit();
        this.activity.setResult(998, new Intent());
        this.activity.finish();
    }
}
