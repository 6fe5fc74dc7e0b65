/*
 * Handles the notification button of the save-choice dialog. The false flag has no effect here,
 * because addClipToMediaStore asks about the default for every notification, whatever
 * saveAsDefault holds.
 */
package com.mivera.android.activity;

import android.media.RingtoneManager;
import android.view.View;

import com.mivera.android.ui.dialog.ChoiceDialog;

final class SaveNotificationClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    private final ChoiceDialog dialog;

    SaveNotificationClickListener(final RingtoneEditActivity activity,
            final ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // A notification, not made the default; the dialog closes only after askTitleAndSave
        // returns.
        RingtoneEditActivity.askTitleAndSave(this.activity, RingtoneManager.TYPE_NOTIFICATION, false);
        this.dialog.close();
    }

}
