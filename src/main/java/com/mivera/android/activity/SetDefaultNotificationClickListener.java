/*
 * Stores the URI it was built with as the system default notification sound. This happens when any
 * button of the dialog is pressed.
 */
package com.mivera.android.activity;

import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Dialog button handler that sets the saved clip's URI as a system default through
 * RingtoneManager. The button pressed is not checked.
 */
final class SetDefaultNotificationClickListener implements DialogInterface.OnClickListener
{
  final RingtoneEditActivity activity;
  private final Uri uri;
  
  SetDefaultNotificationClickListener(RingtoneEditActivity editActivity, Uri ringtoneUri)
  {
    activity = editActivity;
    uri = ringtoneUri;
  }
  
  public final void onClick(DialogInterface dialog, int whichButton)
  {
    // The activity serves as the Context. Only the notification default is written; the ringtone
    // and alarm defaults stay as they were.
    RingtoneManager.setActualDefaultRingtoneUri(activity, 
                                                RingtoneManager.TYPE_NOTIFICATION, uri);
  }
}
