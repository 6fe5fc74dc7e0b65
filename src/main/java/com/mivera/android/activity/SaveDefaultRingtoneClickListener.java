/*
 * Chooses a ringtone with the default flag set. SaveClipHandler stores the flag in saveAsDefault,
 * which addClipToMediaStore reads before calling setActualDefaultRingtoneUri with the new row's
 * uri.
 */
package com.mivera.android.activity;

import android.media.RingtoneManager;
import android.view.View;

import com.mivera.android.ui.dialog.ChoiceDialog;

/**
 * Each save button passes its type and default flag to askTitleAndSave, then closes the
 * dialog.
 */
final class SaveDefaultRingtoneClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    private final ChoiceDialog dialog;

    SaveDefaultRingtoneClickListener(final RingtoneEditActivity activity,
            final ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        RingtoneEditActivity.askTitleAndSave(this.activity, RingtoneManager.TYPE_RINGTONE, true);
        this.dialog.close();
    }

}
