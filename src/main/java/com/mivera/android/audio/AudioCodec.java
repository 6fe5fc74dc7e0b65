/*
 * create picks a factory by extension, loads the whole file into data and calls the subclass's
 * read. read calls addFrame once per frame. The parallel frameOffsets and frameSizes arrays,
 * numFrames, sampleRate and samplesPerFrame then hold the parse. getFrameGains asks the subclass
 * for each gain, and writeFile turns a millisecond range into a frame range for writeFrames.
 */
package com.mivera.android.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A compressed audio file read into frames, each with its place in the file and a gain, from which
 * a time range can be written as a file of the same kind.
 */
public abstract class AudioCodec {

	/**
	 * Checked in order; the first factory whose extensions contain the name's extension wins.
	 */
	private static final AudioCodecFactory[] FACTORIES = { new AacCodecFactory(), new AmrCodecFactory() };

	/** The whole input file. */
	byte[] data;

	int sampleRate;

	int samplesPerFrame;

	int numFrames;

	/**
	 * Both arrays start at 1024 slots and grow together, so numFrames, not the array length,
	 * counts the frames.
	 */
	int[] frameOffsets = new int[1024];

	int[] frameSizes = new int[1024];

	/** Whether a player can start at a frame's offset in the file. */
	boolean framesSeekable;

	private ProgressListener listener;

	/**
	 * Reads the file with the codec for its lower-case extension, telling the listener how far it
	 * got; null when no codec handles the extension.
	 */
	public static AudioCodec create(String path, ProgressListener listener) throws IOException {
		String name = new File(path).getName().toLowerCase();
		// A name without a dot has an empty extension, and "a.b.AAC" gives "aac".
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
		for (AudioCodecFactory factory : FACTORIES) {
			if (Arrays.asList(factory.getExtensions()).contains(extension)) {
				AudioCodec codec = factory.createCodec();
				codec.listener = listener;
				codec.data = Files.readAllBytes(new File(path).toPath());
				codec.read();
				return codec;
			}
		}
		return null;
	}

	/** Parses data into frames through addFrame, and sets the sample rate and frame length. */
	abstract void read() throws IOException;

	/** Writes frames [first, first + count) as a file of the input's kind. */
	abstract void writeFrames(OutputStream out, int first, int count) throws IOException;

	/**
	 * Adds the frame at the offset; false when the listener asks to stop reading.
	 */
	final boolean addFrame(int offset, int size) {
		// Doubling means the 1025th frame grows both arrays to 2048 slots.
		if (numFrames == frameOffsets.length) {
			frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
			frameSizes = Arrays.copyOf(frameSizes, numFrames * 2);
		}
		frameOffsets[numFrames] = offset;
		frameSizes[numFrames] = size;
		numFrames++;
		// Progress is how far the frame's end reaches into the file.
		return listener == null || listener.reportProgress((double) (offset + size) / data.length);
	}

	/** Writes the bytes of frames [first, first + count) one after another. */
	final void writeFrameBytes(OutputStream out, int first, int count) throws IOException {
		for (int i = first; i < first + count; i++) {
			out.write(data, frameOffsets[i], frameSizes[i]);
		}
	}

	static int int32(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8
				| bytes[offset + 3] & 0xff;
	}

	public int getNumFrames() {
		return numFrames;
	}

	/** Each frame's gain, as its codec takes it from the frame. */
	public int[] getFrameGains() {
		int[] gains = new int[numFrames];
		for (int i = 0; i < numFrames; i++) {
			gains[i] = frameGain(i);
		}
		return gains;
	}

	abstract int frameGain(int frame);

	public int getSampleRate() {
		return sampleRate;
	}

	public int getSamplesPerFrame() {
		return samplesPerFrame;
	}

	/**
	 * The byte offset in the file from which a player can play the frame, or -1 where the
	 * container can't be entered there.
	 */
	public int getSeekableFrameOffset(int frame) {
		// readAdts sets framesSeekable; readContainer and AmrCodec never do, so their frames
		// answer -1.
		return framesSeekable && frame >= 0 && frame < numFrames ? frameOffsets[frame] : -1;
	}

	/**
	 * Writes the frames from startMs for lengthMs as a file of the same kind.
	 */
	public void writeFile(File out, int startMs, int lengthMs) throws IOException {
		// At 8000 Hz with 160 samples per frame there are 50 frames/s. Starting at 2000 ms gives
		// frame 100, and the count is clamped to the frames that remain.
		int first = Math.min(msToFrames(startMs), numFrames);
		int count = Math.min(msToFrames(lengthMs), numFrames - first);
		try (OutputStream stream = new FileOutputStream(out)) {
			writeFrames(stream, first, count);
		}
	}

	private int msToFrames(int ms) {
		// Rounds to the nearest frame: 1010 ms at 50 frames/s is 50.5, which becomes 51.
		return (int) Math.round(ms * (double) sampleRate / (1000.0 * samplesPerFrame));
	}
}
