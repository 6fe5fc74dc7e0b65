/*
 * Closes the simple information screen on tap by finishing the activity, without setting a result.
 */
package com.mivera.android.activity;

import android.view.View;

final class InfoCloseClickListener implements View.OnClickListener {

    final SimpleInformationActivity activity;

    InfoCloseClickListener(final SimpleInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

}
