/*
 * Closes the cross-promotion screen when the attached view is tapped, by finishing the activity
 * with no result set.
 */
package com.mivera.android.activity;

import android.view.View;

final class CrossPromoCloseClickListener implements View.OnClickListener {

    final CrossPromotionActivity activity;

    CrossPromoCloseClickListener(final CrossPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

}
