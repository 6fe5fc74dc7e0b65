package com.mivera.android.activity;

import android.view.View;

import com.mivera.android.ui.dialog.ChoiceDialog;

/**
 * Each preset listener passes a distinct first argument (1, 2, 4) to askTitleAndSave, then closes the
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
        RingtoneEditActivity.askTitleAndSave(this.activity, 1, true);
        this.dialog.close();
    }

}
