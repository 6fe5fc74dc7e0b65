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
        // An alarm that isn't made the default. Like the other save buttons, it closes the choice
        // dialog once askTitleAndSave returns.
        RingtoneEditActivity.askTitleAndSave(this.activity, RingtoneManager.TYPE_ALARM, false);
        this.dialog.close();
    }

}
