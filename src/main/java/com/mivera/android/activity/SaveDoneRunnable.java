package com.mivera.android.activity;

import java.io.File;

/**
 * Posted after a successful save. It forwards the title, output path, file and type to the
 * activity.
 */
final class SaveDoneRunnable implements Runnable
{
  final SaveClipThread saveThread;
  private final CharSequence message;
  private final File clipFile;
  private final int type;
  
  SaveDoneRunnable(SaveClipThread thread, CharSequence title, File file, int clipType)
  {
    saveThread = thread;
    message = title;
    clipFile = file;
    type = clipType;
  }
  
  public final void run()
  {
    RingtoneEditActivity.addClipToMediaStore(saveThread.activity, message, saveThread.activity.outputPath, clipFile, type);
  }
}
