/*
 * Keeps frame gains from setSoundFile and turns them into half-heights in recomputeHeights. That
 * must run after the view is measured and after every setSoundFile, because onDraw draws nothing
 * while heights is null. The activity supplies pixel positions through setParameters and
 * setPosition, and zoom rescales them with scale so they stay on the same audio. Time and pixels
 * convert through frames per second times scale.
 */
package com.mivera.android.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivera.android.audio.AudioCodec;

/**
 * Draws each frame's gain of a sound file at the current zoom, the selection from start to end in
 * its own colour and the play position as a line. Positions are in pixels of the zoomed waveform.
 */
public class WaveformView extends View {

	/**
	 * Zoom doubles or halves the scale, so it steps 0.25, 0.5, 1, 2, 4, 8 from the initial 1.
	 */
	private static final double MIN_SCALE = 0.25;
	private static final double MAX_SCALE = 8;

	private final Paint selectedPaint = new Paint();
	private final Paint unselectedPaint = new Paint();
	private final Paint playbackPaint = new Paint();

	private AudioCodec soundFile;
	private int[] gains;
	private float[] heights;

	/** Pixels per frame. */
	private double scale = 1;

	private int start;
	private int end;
	private int offset;
	private int playbackPosition = -1;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedPaint.setColor(Color.rgb(64, 160, 255));
		unselectedPaint.setColor(Color.GRAY);
		playbackPaint.setColor(Color.WHITE);
	}

	public void setSoundFile(AudioCodec soundFile) {
		this.soundFile = soundFile;
		gains = soundFile.getFrameGains();
		heights = null;
	}

	/**
	 * Scales every frame's gain between the smallest and the largest to half the view's height,
	 * less a margin for the markers; where all gains are equal, each is its share of the largest.
	 */
	public void recomputeHeights(float density) {
		int minGain = Integer.MAX_VALUE;
		// Starting at 1 keeps the divisor non-zero when every gain is 0.
		int maxGain = 1;
		for (int gain : gains) {
			minGain = Math.min(minGain, gain);
			maxGain = Math.max(maxGain, gain);
		}
		// Leaves 12 dp at each edge for the markers and never drops below 0.
		float halfHeight = Math.max(0, getMeasuredHeight() / 2f - 12 * density);
		heights = new float[gains.length];
		for (int i = 0; i < gains.length; i++) {
			// For example, gains {2, 4, 6} with halfHeight 50 give 0, 25 and 50.
			heights[i] = minGain < maxGain ? halfHeight * (gains[i] - minGain) / (maxGain - minGain)
					: halfHeight * gains[i] / maxGain;
		}
	}

	public void setParameters(int start, int end, int offset) {
		this.start = start;
		this.end = end;
		this.offset = offset;
	}

	/** The play position in pixels; -1 draws none. */
	public void setPosition(int position) {
		playbackPosition = position;
		invalidate();
	}

	public int maxPos() {
		return gains == null ? 0 : (int) (gains.length * scale);
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getOffset() {
		return offset;
	}

	public boolean canZoomIn() {
		return scale < MAX_SCALE;
	}

	public boolean canZoomOut() {
		return scale > MIN_SCALE;
	}

	public void zoomIn() {
		zoom(2);
	}

	public void zoomOut() {
		zoom(0.5);
	}

	private void zoom(double factor) {
		if (factor > 1 ? canZoomIn() : canZoomOut()) {
			scale *= factor;
			// Truncation can lose a pixel: a start of 101 zoomed out becomes 50, and zoomed back
			// in it becomes 100.
			start = (int) (start * factor);
			end = (int) (end * factor);
			offset = (int) (offset * factor);
			invalidate();
		}
	}

	private double framesPerSecond() {
		return soundFile.getSampleRate() / (double) soundFile.getSamplesPerFrame();
	}

	public int secondsToPixels(double seconds) {
		// Rounds to the nearest pixel. For example, 44100 Hz over 1024 samples is about 43.07
		// frames/s, so 1 s at scale 1 gives 43 px.
		return (int) (seconds * framesPerSecond() * scale + 0.5);
	}

	public double pixelsToSeconds(int pixels) {
		return pixels / (framesPerSecond() * scale);
	}

	public int millisecsToPixels(int msecs) {
		return secondsToPixels(msecs / 1000.0);
	}

	public int pixelsToMillisecs(int pixels) {
		// Going back, 43 px is 998.47 ms, which rounds to 998.
		return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (heights == null) {
			return;
		}
		int middle = getMeasuredHeight() / 2;
		// Column x shows frame (offset + x) / scale. With scale 2 and offset 10, column 0 shows
		// frame 5. The loop stops at the view's width or at the last frame.
		for (int x = 0; x < getMeasuredWidth() && (offset + x) / scale < heights.length; x++) {
			float height = heights[(int) ((offset + x) / scale)];
			// The selection is half-open: pixel start is selected and pixel end is not.
			Paint paint = offset + x >= start && offset + x < end ? selectedPaint : unselectedPaint;
			canvas.drawLine(x, middle - height, x, middle + height + 1, paint);
		}
		// With offset at 0 or more, the position -1 is never drawn. The line is placed in view
		// coordinates.
		if (playbackPosition >= offset) {
			canvas.drawLine(playbackPosition - offset, 0, playbackPosition - offset, getMeasuredHeight(), playbackPaint);
		}
	}
}
