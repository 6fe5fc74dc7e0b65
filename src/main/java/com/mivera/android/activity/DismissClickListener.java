/*
 * Dialog button listener whose onClick does nothing; it only holds the RingtoneEditActivity it was
 * built with.
 */
package com.mivera.android.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
  final RingtoneEditActivity activity;
  
  DismissClickListener(RingtoneEditActivity editActivity)
  {
    activity = editActivity;
  }
  
  public final void onClick(DialogInterface dialog, int whichButton) {}
}
