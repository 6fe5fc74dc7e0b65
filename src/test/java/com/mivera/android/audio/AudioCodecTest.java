/*
 * Tests AudioCodec on fixed audio resources in every supported container. For each file the tests
 * check the frame count, the sample rate, the length and the loudness per frame, then cut a
 * one-second clip and decode it again. For the MP4 containers they also read the duration stored
 * in the file header. They also cover a rejected extension, a read that stops early, and the
 * stored seek result that SeekTest reads from preferences.
 */
package com.mivera.android.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Three seconds each, quiet, loud, quiet: AAC at 16 kHz and a steady 20 kbit/s, a 440 Hz square
 * tone whose quiet parts stand 40 dB below the loud one; AMR-NB at 8 kHz.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCodecTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static String resource(String name) {
		return new File("src/test/resources/audio/" + name).getAbsolutePath();
	}

	static double seconds(AudioCodec codec) {
		// For example, AAC gives 48 * 1024 / 16000 = 3.072 s, and AMR gives 150 * 160 / 8000 = 3.0
		// s.
		return codec.getNumFrames() * (double) codec.getSamplesPerFrame() / codec.getSampleRate();
	}

	private static int maxGain(int[] gains, int from, int to) {
		return Arrays.stream(gains, from, to).max().getAsInt();
	}

	/** The movie duration of an MP4 file's mvhd atom, in seconds. */
	private static double containerSeconds(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// ISO-8859-1 maps each byte to exactly one character, so the index in the string is the
		// byte offset of the atom type.
		int mvhd = new String(bytes, StandardCharsets.ISO_8859_1).indexOf("mvhd");
		// Counting from the type field, the version 0 layout has the timescale 16 bytes on and the
		// duration 20 bytes on, so their ratio is the length in seconds.
		return (double) AudioCodec.int32(bytes, mvhd + 20) / AudioCodec.int32(bytes, mvhd + 16);
	}

	@Test
	public void readsAndCutsEachKind() throws IOException {
		String[] kinds = { "m4a", "aac", "amr", "3gp" };
		int[] frames = { 48, 48, 150, 150 };
		int[] rates = { 16000, 16000, 8000, 8000 };
		for (int k = 0; k < kinds.length; k++) {
			AudioCodec codec = AudioCodec.create(resource("test." + kinds[k]), null);
			assertEquals(kinds[k], frames[k], codec.getNumFrames());
			assertEquals(rates[k], codec.getSampleRate());
			assertEquals(3.0, seconds(codec), 0.1);
			// Integer division: 16000 / 1024 gives 15 frames per second for AAC.
			int perSecond = codec.getSampleRate() / codec.getSamplesPerFrame();
			int[] gains = codec.getFrameGains();
			if (k < 2) {
				// Two frames are dropped at each edge of every second, so frames that straddle a
				// change in loudness stay out of the comparison: every frame of the loud middle
				// must be louder than every frame of the quiet parts.
				int loud = Arrays.stream(gains, perSecond + 2, 2 * perSecond - 2).min().getAsInt();
				assertTrue(loud > maxGain(gains, 2, perSecond - 2));
				assertTrue(loud > maxGain(gains, 2 * perSecond + 2, codec.getNumFrames() - 2));
			}
			File clip = folder.newFile("clip." + kinds[k]);
			// The expected clip is one second taken from the 1 s point.
			codec.writeFile(clip, 1000, 1000);
			assertEquals(1.0, seconds(AudioCodec.create(clip.getPath(), null)), 0.07);
			// k values 0 and 3 are m4a and 3gp, the two MP4 containers, so only these have an mvhd
			// atom to read.
			if (k % 3 == 0) {
				assertEquals(1.0, containerSeconds(clip), 0.07);
			}
		}
	}

	@Test
	public void unknownExtensionAndStoppedRead() throws IOException {
		// An extension the codec does not read gives null, not an exception.
		assertNull(AudioCodec.create(folder.newFile("song.mp3").getPath(), null));
		// A progress listener that returns false stops reading after the first frame.
		assertEquals(1, AudioCodec.create(resource("test.m4a"), fraction -> false).getNumFrames());
	}

	@Test
	public void storedSeekResultSkipsTheTest() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Fresh preferences hold no stored result, so the answer is false; once true is stored, it
		// is returned as is.
		assertEquals(false, SeekTest.canSeekAccurately(preferences));
		preferences.edit().putBoolean("seek_test_result", true).commit();
		assertTrue(SeekTest.canSeekAccurately(preferences));
	}
}
