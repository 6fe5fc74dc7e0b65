/*
 * Posted by SaveClipThread when a save fails; run passes the message and the exception to
 * RingtoneEditActivity.showFinalAlert. The exception is null in the no-space case.
 */
package com.mivera.android.activity;

final class SaveErrorRunnable implements Runnable
{
  final SaveClipThread saveThread;
  private final CharSequence message;
  private final Exception error;
  
  SaveErrorRunnable(SaveClipThread thread, CharSequence errorMessage, Exception e)
  {
    saveThread = thread;
    message = errorMessage;
    error = e;
  }
  
  public final void run()
  {
    RingtoneEditActivity.showFinalAlert(saveThread.activity, error, message);
  }
}
