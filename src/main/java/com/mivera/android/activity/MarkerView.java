/*
 * Only adds focusability, which the editor's onTouch needs for requestFocus on ACTION_DOWN; an
 * ImageView is not focusable by default.
 */
package com.mivera.android.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A start or end marker of the ringtone editor: a focusable image that the editor lets the user
 * drag along the waveform.
 */
public class MarkerView extends ImageView {

	public MarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	}
}
