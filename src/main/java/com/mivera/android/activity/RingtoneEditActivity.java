/*
 * Starts a PlayerLoaderThread and an AudioLoaderThread together under a cancelable progress
 * dialog, after which showLoadedFile selects the whole file. Marker drags and the button listeners
 * change startPos, endPos or offsetGoal, and every change goes through updateDisplay.
 * updateDisplay clamps these values, passes them to the WaveformView and places the markers. While
 * playing, updateDisplay reposts playbackUpdater every 50 ms until playEndMsec is reached. Saving
 * runs onSave, then askTitleAndSave, SaveClipHandler and saveClip, which starts a SaveClipThread
 * with the selection in milliseconds.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;
import com.mivera.android.audio.AudioCodec;
import com.mivera.android.ui.dialog.ChoiceDialog;

/**
 * The ringtone editor: opens the audio file named by the intent's data, shows its waveform with
 * start and end markers, plays the selection and saves it as ringtone, notification or alarm.
 * Positions are pixels of the waveform at its current zoom.
 */
public class RingtoneEditActivity extends Activity implements View.OnTouchListener {

	WaveformView waveformView;
	MarkerView startMarker;
	MarkerView endMarker;
	TextView startText;
	TextView endText;
	TextView infoText;
	/**
	 * Selection ends in waveform pixels at the current zoom. updateDisplay keeps 0 <= startPos <=
	 * endPos <= maxPos, so callers may push them out of range first.
	 */
	int startPos;
	int endPos;
	int maxPos;
	/**
	 * offsetGoal is the wanted left edge of the view in pixels; offset is that goal after
	 * updateDisplay clamps it to 0..maxPos - width/2.
	 */
	int offset;
	int offsetGoal;
	int lastDisplayedStartPos = -1;
	int lastDisplayedEndPos = -1;
	/**
	 * Playback bounds in milliseconds, taken from startPos and endPos at the moment play starts.
	 */
	int playStartMsec;
	int playEndMsec;
	/**
	 * Milliseconds of the file that lie before the player's data source, and zero after a plain
	 * seek. Example: when the player is reopened at 12000 ms, a player position of 500 means 12500
	 * ms into the file.
	 */
	int playStartOffset;
	boolean isPlaying;
	MediaPlayer player;
	boolean canSeekAccurately;
	AudioCodec soundFile;
	File file;
	String outputPath;
	ProgressDialog progressDialog;
	Handler handler;
	Runnable timerRunnable;
	/**
	 * Set before the loaders start, and cleared by cancelLoading and onDestroy.
	 * LoadProgressListener returns it, so clearing it asks the decoder to stop.
	 */
	boolean loadingKeepGoing;
	long loadingLastUpdateTime;
	float density;
	/** The RingtoneManager type and default flag of the clip being saved. */
	int saveType;
	boolean saveAsDefault;

	private TextView playButton;
	private View zoomInButton;
	private View zoomOutButton;
	private boolean startVisible;
	private boolean endVisible;
	private float touchX;
	private final Runnable playbackUpdater = new UpdateViewRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ringtoneEdit);
		density = getResources().getDisplayMetrics().density;
		handler = new Handler();
		// Only the path of the intent's data is used, so the URI must carry a file path. With no
		// data, getData() returns null and this line throws.
		file = new File(getIntent().getData().getPath());
		waveformView = (WaveformView) findViewById(ViewIds.waveform);
		startMarker = (MarkerView) findViewById(ViewIds.startMarker);
		endMarker = (MarkerView) findViewById(ViewIds.endMarker);
		startMarker.setOnTouchListener(this);
		endMarker.setOnTouchListener(this);
		startText = (TextView) findViewById(ViewIds.startText);
		endText = (TextView) findViewById(ViewIds.endText);
		startText.addTextChangedListener(new TimeFieldTextWatcher(this));
		endText.addTextChangedListener(new TimeFieldTextWatcher(this));
		infoText = (TextView) findViewById(ViewIds.infoText);
		playButton = (TextView) findViewById(ViewIds.playButton);
		playButton.setOnClickListener(new PlayClickListener(this));
		findViewById(ViewIds.rewindButton).setOnClickListener(new RewindClickListener(this));
		findViewById(ViewIds.forwardButton).setOnClickListener(new ForwardClickListener(this));
		findViewById(ViewIds.markStartButton).setOnClickListener(new MarkStartClickListener(this));
		zoomInButton = findViewById(ViewIds.zoomInButton);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton = findViewById(ViewIds.zoomOutButton);
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
		findViewById(ViewIds.saveButton).setOnClickListener(new SaveClickListener(this));
		timerRunnable = new TimeFieldsUpdater(this);

		// Set before the threads start, so the first progress report does not read false and stop
		// the decode.
		loadingKeepGoing = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(RingtoneDataIds.editorLoading);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new LoadCancelListener(this));
		progressDialog.show();
		new PlayerLoaderThread(this).start();
		new AudioLoaderThread(this, new LoadProgressListener(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag stops a running decode at its next progress report. Removing all
		// callbacks keeps the playback tick and the marker runnables from running after the player
		// is released.
		loadingKeepGoing = false;
		handler.removeCallbacksAndMessages(null);
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	/** Drags a marker along the waveform. */
	@Override
	public boolean onTouch(View marker, MotionEvent event) {
		// On ACTION_DOWN the last x is reset, so the first delta is zero. Raw coordinates are used
		// because the marker itself moves, which would shift any view-relative x.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			marker.requestFocus();
			touchX = event.getRawX();
		}
		// Example: touchX 100 and raw x 112 give a delta of 12, so startPos grows by 12 pixels,
		// and updateDisplay then clamps it.
		int delta = (int) (event.getRawX() - touchX);
		touchX = event.getRawX();
		if (marker == startMarker) {
			startPos += delta;
		} else {
			endPos += delta;
		}
		updateDisplay();
		return true;
	}

	/** Shows the loaded file: its waveform with the whole of it selected, and its facts. */
	static void showLoadedFile(RingtoneEditActivity activity) {
		activity.waveformView.setSoundFile(activity.soundFile);
		activity.maxPos = activity.waveformView.maxPos();
		activity.startPos = 0;
		activity.endPos = activity.maxPos;
		activity.infoText.setText(String.format(Locale.US, "%s, %d Hz, %s s", activity.file.getName(),
				activity.soundFile.getSampleRate(), formatTime(activity, activity.maxPos)));
		activity.enableZoomButtons();
		activity.handler.post(new SeekToPositionRunnable(activity, -1));
		activity.handler.post(activity.timerRunnable);
	}

	static void markStartVisible(RingtoneEditActivity activity) {
		activity.startVisible = true;
	}

	static void markEndVisible(RingtoneEditActivity activity) {
		activity.endVisible = true;
	}

	/** A position as seconds, as the time fields show and parse it. */
	static String formatTime(RingtoneEditActivity activity, int pixels) {
		// Locale.US keeps a point as the decimal mark on every device, and %1.2f rounds, so 3.456
		// s shows as 3.46.
		return String.format(Locale.US, "%1.2f", activity.waveformView.pixelsToSeconds(pixels));
	}

	/** Asks for the clip's title, then saves the clip of the given type. */
	static void askTitleAndSave(RingtoneEditActivity activity, int type, boolean makeDefault) {
		EditText title = new EditText(activity);
		String name = activity.file.getName();
		// The file name must contain a dot, because lastIndexOf returns -1 otherwise and
		// substring(0, -1) throws. Example: song.mix.mp3 starts the field as song.mix.
		title.setText(name.substring(0, name.lastIndexOf('.')));
		new AlertDialog.Builder(activity).setTitle(RingtoneDataIds.clipTitlePrompt).setView(title)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					// The OK click queues a message on a new SaveClipHandler that holds the type
					// and flag. saveClip therefore runs on a later turn of the looper, with the
					// typed title.
					Message message = Message.obtain(new SaveClipHandler(activity, type, makeDefault));
					message.obj = title.getText().toString();
					message.sendToTarget();
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/** Writes the selection under the title into the app's folder for the type. */
	static void saveClip(RingtoneEditActivity activity, CharSequence title) {
		// A ringtone goes to the ringtones folder and a notification to notifications. Any other
		// type, alarm included, goes to alarms.
		String folder = activity.saveType == RingtoneManager.TYPE_RINGTONE ? Environment.DIRECTORY_RINGTONES
				: activity.saveType == RingtoneManager.TYPE_NOTIFICATION ? Environment.DIRECTORY_NOTIFICATIONS : Environment.DIRECTORY_ALARMS;
		String name = activity.file.getName();
		// The source's extension is kept: title intro and source song.mp3 give intro.mp3 in the
		// app-specific external folder for the type.
		activity.outputPath = new File(activity.getExternalFilesDir(folder),
				title + name.substring(name.lastIndexOf('.'))).getAbsolutePath();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getText(RingtoneDataIds.editorSaving));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		new SaveClipThread(activity, activity.waveformView.pixelsToMillisecs(activity.startPos),
				activity.waveformView.pixelsToMillisecs(activity.endPos), title, activity.saveType).start();
	}

	/**
	 * Adds the saved clip to the media store as its type; a ringtone saved with the flag becomes
	 * the default, and a notification asks whether it should.
	 */
	static void addClipToMediaStore(RingtoneEditActivity activity, CharSequence title, String outputPath, File file, int type) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, outputPath);
		values.put(MediaStore.MediaColumns.TITLE, title.toString());
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(outputPath.substring(outputPath.lastIndexOf('.') + 1)));
		// Exactly one of the three flags is true when type is one of the three RingtoneManager
		// types.
		values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
		values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
		values.put(MediaStore.Audio.AudioColumns.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
		values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
		Uri uri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outputPath), values);
		// Only a ringtone saved with saveAsDefault becomes the default directly. A notification
		// always asks, whatever the flag, and an alarm never changes a default.
		if (type == RingtoneManager.TYPE_RINGTONE && activity.saveAsDefault) {
			RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
		} else if (type == RingtoneManager.TYPE_NOTIFICATION) {
			new AlertDialog.Builder(activity).setMessage(RingtoneDataIds.makeDefaultNotification)
					.setPositiveButton(android.R.string.yes, new SetDefaultNotificationClickListener(activity, uri))
					.setNegativeButton(android.R.string.no, new DismissClickListener(activity)).show();
		}
		Toast.makeText(activity, RingtoneDataIds.clipSaved, Toast.LENGTH_SHORT).show();
	}

	/** Shows the error's message in an alert whose button closes the editor. */
	static void showFinalAlert(RingtoneEditActivity activity, Exception error, CharSequence message) {
		if (error != null) {
			Log.e("RingtoneEditActivity", message.toString(), error);
		}
		// Not cancelable, so the back key doesn't dismiss it and its button is the only way out.
		new AlertDialog.Builder(activity).setTitle(RingtoneDataIds.errorTitle).setMessage(message)
				.setPositiveButton(android.R.string.ok, new FinishDialogClickListener(activity))
				.setCancelable(false).show();
	}

	/** Stops the load and closes the editor. */
	static void cancelLoading(RingtoneEditActivity activity) {
		activity.loadingKeepGoing = false;
		activity.finish();
	}

	/** Brings the waveform round the marker into view. */
	void markerFocus(MarkerView marker) {
		// Example: startPos 800 and a 400-pixel-wide waveform give offsetGoal 600, which puts the
		// marker mid-view; updateDisplay then clamps the goal into range.
		offsetGoal = (marker == startMarker ? startPos : endPos) - waveformView.getMeasuredWidth() / 2;
		updateDisplay();
	}

	void enableZoomButtons() {
		zoomInButton.setEnabled(waveformView.canZoomIn());
		zoomOutButton.setEnabled(waveformView.canZoomOut());
	}

	synchronized void updateDisplay() {
		if (isPlaying) {
			// File time is the player position plus playStartOffset. At or past playEndMsec
			// playback pauses; otherwise the tick is removed and reposted, so only one is ever
			// pending, 50 ms ahead.
			int now = player.getCurrentPosition() + playStartOffset;
			waveformView.setPosition(waveformView.millisecsToPixels(now));
			if (now >= playEndMsec) {
				handlePause();
			} else {
				handler.removeCallbacks(playbackUpdater);
				handler.postDelayed(playbackUpdater, 50);
			}
		}
		// Order matters: startPos is clamped first, then endPos to startPos..maxPos. Example:
		// maxPos 1000, startPos 1200 and endPos 900 become 1000 and 1000.
		startPos = Math.max(0, Math.min(startPos, maxPos));
		endPos = Math.max(startPos, Math.min(endPos, maxPos));
		int width = waveformView.getMeasuredWidth();
		// Example: maxPos 1000 and width 400 let offset run from 0 to 800, so a goal of -50
		// becomes 0 and one of 950 becomes 800.
		offset = Math.max(0, Math.min(offsetGoal, maxPos - width / 2));
		waveformView.setParameters(startPos, endPos, offset);
		waveformView.invalidate();

		startVisible = placeMarker(startMarker, startPos - offset, width, startVisible, new ShowStartMarkerRunnable(this));
		endVisible = placeMarker(endMarker, endPos - offset, width, endVisible, new ShowEndMarkerRunnable(this));
	}

	/**
	 * Puts the marker at x; one that comes into view is shown by the runnable, one that leaves it
	 * is hidden. Returns whether it stays marked visible.
	 */
	private boolean placeMarker(MarkerView marker, int x, int width, boolean visible, Runnable show) {
		marker.setTranslationX(x - marker.getWidth() / 2f);
		// Within view, the flag is left as it is. In this class it turns true only through
		// markStartVisible or markEndVisible, never here.
		if (x >= 0 && x <= width) {
			if (!visible) {
				handler.post(show);
			}
			return visible;
		}
		if (visible) {
			// The marker is hidden by alpha only, so its translation keeps tracking the position.
			marker.setAlpha(0);
		}
		return false;
	}

	/**
	 * Pauses when playing; else plays from the position to the end marker, by seeking where the
	 * player seeks accurately or the file can't be entered at a frame, else by restarting the
	 * player on the file from that frame.
	 */
	synchronized void onPlay(int startPosition) {
		if (isPlaying) {
			handlePause();
			return;
		}
		// player is null after onDestroy, or until it has been set; a click then does nothing.
		if (player == null) {
			return;
		}
		playStartMsec = waveformView.pixelsToMillisecs(startPosition);
		playEndMsec = waveformView.pixelsToMillisecs(endPos);
		// Example: 2000 ms at 44100 Hz with 1152 samples per frame gives 2 × 44100 / 1152 = 76.6,
		// which truncates to frame 76.
		int frame = (int) (playStartMsec / 1000.0 * soundFile.getSampleRate() / soundFile.getSamplesPerFrame());
		int startByte = soundFile.getSeekableFrameOffset(frame);
		playStartOffset = 0;
		try {
			if (canSeekAccurately || startByte < 0) {
				player.seekTo(playStartMsec);
			} else {
				player.reset();
				try (FileInputStream in = new FileInputStream(file)) {
					// The player reads from startByte to the end of the file, so its time 0 is
					// playStartMsec, which playStartOffset then records.
					player.setDataSource(in.getFD(), startByte, file.length() - startByte);
					player.prepare();
				}
				playStartOffset = playStartMsec;
			}
		} catch (IOException e) {
			showFinalAlert(this, e, getText(RingtoneDataIds.playbackError));
			return;
		}
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
		// isPlaying is set before updateDisplay so that the call reads the player position and
		// schedules the tick.
		isPlaying = true;
		player.start();
		playButton.setText(RingtoneDataIds.pauseLabel);
		updateDisplay();
	}

	synchronized void handlePause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
		isPlaying = false;
		waveformView.setPosition(-1);
		playButton.setText(RingtoneDataIds.playLabel);
	}

	/** Offers the ways to save the selection. */
	void onSave() {
		if (isPlaying) {
			handlePause();
		}
		ChoiceDialog dialog = new ChoiceDialog(this);
		dialog.setTitle(RingtoneDataIds.saveAsTitle);
		dialog.setContentView(LayoutIds.saveChoice);
		dialog.findViewById(ViewIds.saveDefaultRingtoneButton).setOnClickListener(new SaveDefaultRingtoneClickListener(this, dialog));
		dialog.findViewById(ViewIds.saveRingtoneButton).setOnClickListener(new SaveRingtoneClickListener(this, dialog));
		dialog.findViewById(ViewIds.saveNotificationButton).setOnClickListener(new SaveNotificationClickListener(this, dialog));
		dialog.findViewById(ViewIds.saveAlarmButton).setOnClickListener(new SaveAlarmClickListener(this, dialog));
		dialog.show();
	}
}
