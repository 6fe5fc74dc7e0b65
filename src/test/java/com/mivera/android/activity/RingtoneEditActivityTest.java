/*
 * Robolectric tests for RingtoneEditActivity. Each test opens the editor on a copy of an audio
 * file from the test resources and waits for the editor to load. It then drives the start and end
 * fields, the zoom, play and rewind buttons, and the save dialogs. Decoding and saving run off the
 * main thread, so waitFor repeatedly idles the main looper until a condition holds. Saved rows are
 * caught by the Host provider registered under the media authority.
 */
package com.mivera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.mivera.android.ViewIds;
import com.mivera.android.audio.AudioCodec;
import com.solteno.policesb.RingtonePickerActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File input;

	@Before
	public void copyInput() throws Exception {
		// Every media source reports a length of 3000 ms with no preparation delay, so playback
		// timing depends only on how far the test advances the looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The editor is given a copy in the temporary folder, so nothing it writes can change the
		// file in the resources directory.
		input = copy("test.m4a");
	}

	private File copy(String name) throws Exception {
		File file = folder.newFile(name);
		Files.copy(new File("src/test/resources/audio/" + name).toPath(), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	private static RingtoneEditActivity open(File file) {
		// The file URI is the intent's data, and setup runs the lifecycle through resume, which
		// starts loading the file.
		return Robolectric.buildActivity(RingtoneEditActivity.class, new Intent().setData(Uri.fromFile(file))).setup()
				.get();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked up to 400 times, 10 ms apart (about four seconds); each pass
		// idles the main looper so that callbacks posted by background work can run.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The assertion after the loop turns a timeout into a test failure, not a silent return.
		assertTrue(condition.getAsBoolean());
	}

	private static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert has been shown, so waitFor keeps polling instead of throwing.
		return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
	}

	private static void type(TextView field, String text) {
		// Focus goes to the field before the text is set, just as a user would tap the field and
		// then type.
		field.requestFocus();
		field.setText(text);
	}

	@Test
	public void editPlayAndSaveNotification() throws Exception {
		RingtonePickerActivityTest.Host media = Robolectric.setupContentProvider(RingtonePickerActivityTest.Host.class,
				MediaStore.AUTHORITY);
		RingtoneEditActivity editor = open(input);
		// The test waits for all three together: a player, a frame count, and a filled end field.
		waitFor(() -> editor.player != null && editor.maxPos > 0 && editor.endText.length() > 0);
		assertEquals(48, editor.waveformView.maxPos());
		assertEquals("0.00", editor.startText.getText().toString());
		// 48 frames of 1024 samples at 16000 Hz is 3.072 s, which is shown as 3.07.
		assertEquals("3.07", editor.endText.getText().toString());

		type(editor.startText, "1.00");
		type(editor.endText, "2.00");
		// 1.00 s is 16000 / 1024 = 15.625 frames, which rounds to 16; 2.00 s is 31.25 frames,
		// which rounds to 31.
		assertEquals(16, editor.startPos);
		assertEquals(31, editor.endPos);
		editor.findViewById(ViewIds.zoomInButton).performClick();
		// Zooming in doubles the frame scale (48 to 96), and the selection start doubles with it
		// (16 to 32).
		assertEquals(96, editor.maxPos);
		assertEquals(32, editor.startPos);
		editor.findViewById(ViewIds.zoomOutButton).performClick();
		assertEquals(48, editor.maxPos);

		editor.findViewById(ViewIds.playButton).performClick();
		assertTrue(editor.isPlaying);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The selection lasts about one second, so after two seconds of looper time playback has
		// stopped by itself.
		assertFalse(editor.isPlaying);

		editor.findViewById(ViewIds.saveButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.saveNotificationButton).performClick();
		// The clicks go in order: the save button, the notification choice in the save dialog,
		// then the positive button of the alert that follows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !media.rows.isEmpty());
		ContentValues row = media.rows.get(0);
		assertTrue(row.getAsBoolean(MediaStore.Audio.AudioColumns.IS_NOTIFICATION));
		AudioCodec clip = AudioCodec.create(row.getAsString(MediaStore.MediaColumns.DATA), null);
		// The saved clip is decoded again, and its frames times samples per frame divided by the
		// sample rate must be about one second.
		assertEquals(1.0, clip.getNumFrames() * (double) clip.getSamplesPerFrame() / clip.getSampleRate(), 0.07);
		assertEquals("Make it the default notification?", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the second alert makes the new media entry the system notification sound.
		assertTrue(Settings.System.getString(editor.getContentResolver(), Settings.System.NOTIFICATION_SOUND)
				.startsWith("content://media/"));
	}

	@Test
	public void rewindKeepsPlayingInsideAnAdtsSelection() throws Exception {
		RingtoneEditActivity editor = open(copy("test.aac"));
		waitFor(() -> editor.player != null && editor.maxPos > 0 && editor.endText.length() > 0);
		type(editor.startText, "1.00");
		type(editor.endText, "2.00");
		editor.findViewById(ViewIds.playButton).performClick();
		// Right after play starts, the player's offset equals the selection start in milliseconds.
		assertEquals(editor.playStartMsec, editor.playStartOffset);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		editor.findViewById(ViewIds.rewindButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(editor.isPlaying);
		// The player position counts from playStartOffset, so the two are added to get the
		// position in the whole file, which must stay inside the selection.
		int now = editor.player.getCurrentPosition() + editor.playStartOffset;
		assertTrue(now >= editor.playStartMsec && now < editor.playEndMsec);
	}

	@Test
	public void badFileOrCancelClosesEditor() throws Exception {
		RingtoneEditActivity editor = open(folder.newFile("song.wav"));
		// The empty .wav file is rejected by its extension alone.
		waitFor(() -> "Unsupported file extension: wav".equals(alertMessage()));
		// Confirming the error alert closes the editor.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.isFinishing());

		File broken = folder.newFile("broken.aac");
		Files.write(broken.toPath(), "no audio".getBytes());
		RingtoneEditActivity unreadable = open(broken);
		waitFor(() -> "The file cannot be read.".equals(alertMessage()));
		// For text in an .aac file, reading fails on the first byte, and the exception text is
		// shown in the info field.
		assertEquals("java.io.IOException: No ADTS frame at byte 0", unreadable.infoText.getText().toString());

		RingtoneEditActivity cancelled = open(input);
		// Cancelling the loading dialog before decoding finishes closes the editor as well.
		cancelled.progressDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());
	}
}
