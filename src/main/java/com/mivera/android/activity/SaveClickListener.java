/*
 * Forwards a tap on the attached view to the editing activity's onSave; the listener keeps no
 * state of its own.
 */
package com.mivera.android.activity;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    final RingtoneEditActivity activity;

    SaveClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sender) {
        this.activity.onSave();
    }

}
