/*
 * Completion callback for a preview clip: when the clip ends it sets the given image, if any, back
 * to the idle drawable and resets the activity's playing id to -1.
 */
package com.mivera.android.activity.syncbase;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.mivera.android.Drawables;

final class ImageResetListener implements MediaPlayer.OnCompletionListener {
	final SyncBaseActivity activity;

	private final ImageView view;

	ImageResetListener(SyncBaseActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (view != null) {
			this.activity.setImage(view, Drawables.idle);
		}
		this.activity.playingId = -1;
	}

}
