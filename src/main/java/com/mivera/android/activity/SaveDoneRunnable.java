/*
 * Posted by SaveClipThread after a successful save; when the activity's handler runs it, it passes
 * the title, the activity's outputPath, the saved file and the clip type to
 * RingtoneEditActivity.addClipToMediaStore.
 */
package com.mivera.android.activity;

import java.io.File;

final class SaveDoneRunnable implements Runnable
{
  final SaveClipThread saveThread;
  private final CharSequence title;
  private final File clipFile;
  private final int type;
  
  SaveDoneRunnable(SaveClipThread thread, CharSequence clipTitle, File file, int clipType)
  {
    saveThread = thread;
    title = clipTitle;
    clipFile = file;
    type = clipType;
  }
  
  public final void run()
  {
    RingtoneEditActivity.addClipToMediaStore(saveThread.activity, title, saveThread.activity.outputPath, clipFile, type);
  }
}
