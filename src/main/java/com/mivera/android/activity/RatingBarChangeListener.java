/*
 * Tracks the star rating picked in the rating dialog. On a new value it enables the submit button,
 * stores the rating as a whole number and shows it in the dialog's text.
 */
package com.mivera.android.activity;

import android.widget.RatingBar;

import com.mivera.android.RingtoneDataIds;

final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

    final RatingDialog dialog;

    RatingBarChangeListener(final RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar,
            final float rating, final boolean fromUser) {
        // Example: rating 4.0 shows "<your rating> 4/5.0", since the maximum is appended as a
        // float. The int cast truncates, so 3.5 is stored as 3.
        if (rating != this.dialog.userRating) {
            this.dialog.submitButton.setEnabled(true);
            this.dialog.userRating = (int) rating;
            final StringBuilder sb = new StringBuilder();
            sb.append(this.dialog.getString(RingtoneDataIds.yourRating));
            sb.append(" ");
            sb.append(this.dialog.userRating);
            sb.append("/").append(5f);
            this.dialog.userRatingText.setText(sb.toString());
        }
    }

}
