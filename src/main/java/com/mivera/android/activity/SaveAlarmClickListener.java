/*
 * Handles the alarm button of the editor's save-choice dialog. askTitleAndSave only shows the
 * title prompt, so nothing is written until its OK, and for an alarm addClipToMediaStore changes
 * no default whatever the flag.
 */
package com.mivera.android.activity;

import android.media.RingtoneManager;
import android.view.View;

import com.mivera.android.ui.dialog.ChoiceDialog;

final class SaveAlarmClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    private final ChoiceDialog dialog;

    SaveAlarmClickListener(final RingtoneEditActivity activity,
            final ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // An alarm, not the default; like the others, it closes the dialog once askTitleAndSave
        // returns.
        RingtoneEditActivity.askTitleAndSave(this.activity, RingtoneManager.TYPE_ALARM, false);
        this.dialog.close();
    }

}
