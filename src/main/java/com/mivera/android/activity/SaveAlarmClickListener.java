package com.mivera.android.activity;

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
        // Uses 4 and false. Like the other presets, it closes the choice dialog once askTitleAndSave
        // returns.
        RingtoneEditActivity.askTitleAndSave(this.activity, 4, false);
        this.dialog.close();
    }

}
