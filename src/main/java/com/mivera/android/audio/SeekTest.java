/*
 * Runs the test on first use. It writes a silent AMR file, plays it, seeks to 3 s and compares the
 * reported position half a second later. The answer is cached under one key of the given
 * SharedPreferences. The test blocks the caller for at least 500 ms plus player setup.
 */
package com.mivera.android.audio;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Finds out once whether the device's player lands where it is sent when it seeks in an AMR file.
 */
public final class SeekTest {

	private static final String RESULT_KEY = "seek_test_result";

	private SeekTest() {}

	/**
	 * The stored answer, or else the answer of a test run, stored for next time. A test run that
	 * fails answers false and stores nothing.
	 */
	public static boolean canSeekAccurately(SharedPreferences preferences) {
		if (preferences.contains(RESULT_KEY)) {
			return preferences.getBoolean(RESULT_KEY, false);
		}
		MediaPlayer player = new MediaPlayer();
		File file = null;
		try {
			// Five seconds of silence: 250 NO_DATA frames of 20 ms.
			file = File.createTempFile("seektest", ".amr");
			try (OutputStream out = new FileOutputStream(file)) {
				out.write("#!AMR\n".getBytes("ISO-8859-1"));
				for (int i = 0; i < 250; i++) {
					out.write(0x7c);
				}
			}
			player.setDataSource(file.getAbsolutePath());
			player.prepare();
			player.start();
			player.seekTo(3000);
			long sent = System.currentTimeMillis();
			Thread.sleep(500);
			// The expected position adds the time actually slept. For example, 510 ms gives 3510,
			// and a reported 3450 passes (60 < 100).
			int expected = 3000 + (int) (System.currentTimeMillis() - sent);
			boolean accurate = Math.abs(player.getCurrentPosition() - expected) < 100;
			// commit writes synchronously, so the cached answer is on disk before returning.
			preferences.edit().putBoolean(RESULT_KEY, accurate).commit();
			return accurate;
		} catch (Exception e) {
			// Nothing is stored on failure, so the next call runs the test again.
			return false;
		} finally {
			// Runs on every path, so neither the player nor the temp file outlives the call.
			player.release();
			if (file != null) {
				file.delete();
			}
		}
	}
}
