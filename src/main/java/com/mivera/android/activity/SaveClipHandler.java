/*
 * Carries one save's type and default flag from the title prompt to saveClip. The OK button sends
 * a Message whose obj is the typed title, and handleMessage runs on the looper of the thread that
 * built the handler.
 */
package com.mivera.android.activity;

import android.os.Handler;
import android.os.Message;

final class SaveClipHandler extends Handler
{
  final RingtoneEditActivity activity;
  private final int index;
  private final boolean flag;
  
  SaveClipHandler(RingtoneEditActivity editActivity, int newIndex, boolean newFlag)
  {
    activity = editActivity;
    index = newIndex;
    flag = newFlag;
  }
  
  /**
   * msg.obj must be a CharSequence, or the cast throws. Index and flag are stored on the activity
   * before the call, so the call sees them.
   */
  public final void handleMessage(Message response)
  {
    CharSequence charSequence = (CharSequence)response.obj;
    activity.saveType = index;
    activity.saveAsDefault = flag;
    RingtoneEditActivity.saveClip(activity, 
                                              charSequence);
  }
}
