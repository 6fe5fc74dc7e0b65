/*
 * Closes the rating dialog on tap, without submitting anything or setting a result.
 */
package com.mivera.android.activity;

import android.view.View;

final class RatingCloseClickListener implements View.OnClickListener {

    final RatingDialog dialog;

    RatingCloseClickListener(final RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.finish();
    }

}
