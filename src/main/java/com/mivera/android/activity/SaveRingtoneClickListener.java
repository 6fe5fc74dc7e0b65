/*
 * Handles the plain ringtone button of the save-choice dialog. With the flag false,
 * addClipToMediaStore only inserts the clip's row as a ringtone and leaves the default ringtone as
 * it was.
 */
package com.mivera.android.activity;

import android.media.RingtoneManager;
import android.view.View;

import com.mivera.android.ui.dialog.ChoiceDialog;

final class SaveRingtoneClickListener implements View.OnClickListener
{
  final RingtoneEditActivity activity;
  private final ChoiceDialog dialog;
  
  SaveRingtoneClickListener(RingtoneEditActivity editActivity, ChoiceDialog actionDialog)
  {
    activity = editActivity;
    dialog = actionDialog;
  }
  
  public final void onClick(View v)
  {
    // The activity is called first, then the dialog holding this button is dismissed.
    RingtoneEditActivity.askTitleAndSave(activity, RingtoneManager.TYPE_RINGTONE, false);
    dialog.dismiss();
  }
}
