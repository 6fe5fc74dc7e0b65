/*
 * Opens the promoted entry's URL with an ACTION_VIEW intent, so the system picks an app to view
 * it. The entry is fixed when the listener is built.
 */
package com.mivera.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivera.android.data.RingtoneEntry;

final class PromoClickListener implements View.OnClickListener {

    final CrossPromotionActivity activity;

    private final RingtoneEntry promo;

    PromoClickListener(final CrossPromotionActivity activity, final RingtoneEntry promo) {
        this.activity = activity;
        this.promo = promo;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri .parse(this.promo.getUrl())));
    }

}
