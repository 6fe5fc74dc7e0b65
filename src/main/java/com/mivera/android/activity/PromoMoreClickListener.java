/*
 * Opens a market: search URI with ACTION_VIEW from the cross-promotion screen. startActivity
 * throws ActivityNotFoundException when no installed app handles that scheme.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PromoMoreClickListener implements View.OnClickListener {

    final CrossPromotionActivity activity;

    PromoMoreClickListener(final CrossPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Opens the market's search for every app of the publisher.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.solteno")));
    }

}
