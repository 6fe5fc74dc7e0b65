/*
 * Checks for the magic header first. Without it, the file goes to AacCodec's reader, whose MP4
 * walk handles 3GPP containers. In storage format each frame's header byte fixes its length, so
 * frames follow one another from byte 6. frameGain uses frameSizes in both forms, header byte
 * included.
 */
package com.mivera.android.audio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads AMR-NB in its storage format (.amr: "#!AMR\n", then frames whose header byte gives their
 * mode) or as the audio track of a 3GPP container (.3gp, .3gpp), and writes a range of frames back
 * in the same form. A frame's gain is its coded size, the mode's frame size, SID and NO_DATA frames
 * being the smallest: the speech parameters are not decoded.
 */
final class AmrCodec extends AacCodec {

	private static final byte[] MAGIC = "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1);

	/** Bytes after the header byte, by frame type: modes 0 to 7, SID, unused types, NO_DATA. */
	private static final int[] FRAME_SIZES = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };

	private boolean storageFormat;

	@Override
	void read() throws IOException {
		storageFormat = data.length >= MAGIC.length && new String(data, 0, MAGIC.length, StandardCharsets.ISO_8859_1)
				.equals("#!AMR\n");
		if (!storageFormat) {
			super.read();
			return;
		}
		sampleRate = 8000;
		samplesPerFrame = 160;
		for (int position = MAGIC.length; position < data.length;) {
			// Bits 3 to 6 of the header byte give the frame type. Unused types yield a frame of
			// only the header byte.
			int size = 1 + FRAME_SIZES[(data[position] >> 3) & 0x0f];
			// The last frame is clipped to the bytes left, while position still advances by the
			// full size, which ends the loop.
			if (!addFrame(position, Math.min(size, data.length - position))) {
				return;
			}
			position += size;
		}
	}

	@Override
	int frameGain(int frame) {
		return frameSizes[frame];
	}

	@Override
	void writeFrames(OutputStream out, int first, int count) throws IOException {
		if (storageFormat) {
			// Frames only form a storage-format file behind the magic header, so it is written
			// first.
			out.write(MAGIC);
			writeFrameBytes(out, first, count);
		} else {
			super.writeFrames(out, first, count);
		}
	}
}
