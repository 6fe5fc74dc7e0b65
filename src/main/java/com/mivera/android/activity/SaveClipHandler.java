package com.mivera.android.activity;

import android.os.Handler;
import android.os.Message;

final class SaveClipHandler extends Handler
{
  final RingtoneEditActivity activity;
  private final int type;
  private final boolean makeDefault;
  
  SaveClipHandler(RingtoneEditActivity editActivity, int clipType, boolean asDefault)
  {
    activity = editActivity;
    type = clipType;
    makeDefault = asDefault;
  }
  
  /**
   * message.obj must be a CharSequence, or the cast throws. The type and default flag are stored
   * on the activity before the call, so the call sees them.
   */
  public final void handleMessage(Message message)
  {
    CharSequence title = (CharSequence)message.obj;
    activity.saveType = type;
    activity.saveAsDefault = makeDefault;
    RingtoneEditActivity.saveClip(activity, 
                                              title);
  }
}
