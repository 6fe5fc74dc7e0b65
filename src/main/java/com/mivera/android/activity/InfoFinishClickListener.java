/*
 * Finishes the information activity when the attached view is clicked, with no result or data
 * returned.
 */
package com.mivera.android.activity;

import android.view.View;

final class InfoFinishClickListener implements View.OnClickListener {

    final InformationActivity activity;


    InfoFinishClickListener(final InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
