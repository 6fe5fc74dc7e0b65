/*
 * Dialog button listener that finishes the editing activity whichever button was pressed, since
 * the which argument is ignored.
 */
package com.mivera.android.activity;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final RingtoneEditActivity activity;

    FinishDialogClickListener(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which){
        this.activity.finish();
    }

}
