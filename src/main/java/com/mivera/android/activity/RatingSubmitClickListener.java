/*
 * Sends the chosen rating when the submit button is tapped, but only if ConnectivityUtil reports
 * the device online. Otherwise it shows a network error alert and leaves the dialog open. Sending
 * goes through RatingDialog.submitRating with the stored ringtone id and the current rating.
 */
package com.mivera.android.activity;

import android.view.View;

import com.mivera.android.RingtoneDataIds;
import com.mivera.android.util.ConnectivityUtil;
import com.mivera.android.util.MessageUtil;

final class RatingSubmitClickListener implements View.OnClickListener {

    final RatingDialog dialog;

    private final int ringtoneId;

    /**
     * ringtoneId is fixed when the listener is built, while userRating is read at click time.
     */
    RatingSubmitClickListener(final RatingDialog dialog, final int ringtoneId) {
        this.dialog = dialog;
        this.ringtoneId = ringtoneId;
    }

    @Override
    public final void onClick(final View v) {
        if (ConnectivityUtil.isOnline(this.dialog)) {
            RatingDialog.submitRating(this.dialog, this.ringtoneId, this.dialog.userRating);
        } else {
            MessageUtil.showAlert(this.dialog, this.dialog
                    .getString(RingtoneDataIds.networkErrorTitle),
                    this.dialog
                            .getString(RingtoneDataIds.networkErrorMessage));
        }
    }

}
