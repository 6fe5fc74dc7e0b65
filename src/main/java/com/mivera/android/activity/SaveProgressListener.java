/*
 * Progress callback that SaveClipThread passes to AudioCodec.create; it ignores the reported
 * fraction.
 */
package com.mivera.android.activity;

import com.mivera.android.audio.ProgressListener;

final class SaveProgressListener implements ProgressListener
{
  final SaveClipThread saveThread;
  
  SaveProgressListener(SaveClipThread thread)
  {
    saveThread = thread;
  }
  
  // Always lets the operation continue.
  @Override
  public final boolean reportProgress(double fractional)
  {
    return true;
  }
}
