/*
 * Background thread that writes one span of the edit activity's sound file to its outputPath and
 * then passes that path to AudioCodec.create. On success or failure it dismisses the progress
 * dialog on this thread and posts a runnable to the activity's handler. On success that is
 * SaveDoneRunnable with the title, file and type; on failure it is SaveErrorRunnable with a
 * message.
 */
package com.mivera.android.activity;

import java.io.File;

import com.mivera.android.RingtoneDataIds;
import com.mivera.android.audio.AudioCodec;

final class SaveClipThread extends Thread
{
  final RingtoneEditActivity activity;
  private final int startMs;
  private final int endMs;
  private final CharSequence title;
  private final int type;
  
  SaveClipThread(RingtoneEditActivity editActivity, int start, int end, CharSequence clipTitle, int clipType)
  {
    activity = editActivity;
    startMs = start;
    endMs = end;
    title = clipTitle;
    type = clipType;
  }
  
  public final void run()
  {
    File outFile = new File(activity.outputPath);
    try
    {
      // Passes the start and the length endMs - startMs; for a start of 1500 and an end of 4000,
      // that length is 2500.
      activity.soundFile.writeFile(outFile, startMs, endMs - startMs);
      AudioCodec.create(activity.outputPath, new SaveProgressListener(this));
    }
    catch (Exception e)
    {
      activity.progressDialog.dismiss();
      CharSequence message;
      // A failure with this exact message text counts as a full disk. It gets the no-space
      // message, and its exception is cleared, so the alert receives no exception. Every other
      // failure keeps its exception and gets the generic save error.
      if ("No space left on device".equals(e.getMessage()))
      {
        message = activity.getResources().getText(RingtoneDataIds.noSpaceLeftMessage);
        e = null;
      }
      else
      {
        message = activity.getResources().getText(RingtoneDataIds.saveErrorMessage);
      }
      // The handler runs the alert on its own thread, not on this worker thread.
      activity.handler.post(new SaveErrorRunnable(this, message, e));
      return;
    }
    activity.progressDialog.dismiss();
    activity.handler.post(new SaveDoneRunnable(this, title, outFile, type));
  }
}
