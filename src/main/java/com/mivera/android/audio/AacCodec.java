/*
 * Picks the layout from the first atom: a file whose bytes 4 to 8 read ftyp is walked as MP4
 * atoms, and anything else is read as back-to-back ADTS frames. Either reader registers each
 * frame's offset and size through addFrame and sets sampleRate and samplesPerFrame. frameGain then
 * reads each frame's first global_gain from data. writeFrames copies a frame range back out,
 * wrapping it in a newly built ftyp/moov/mdat layout for container input. After a successful read,
 * sampleDescription is non-null exactly when the container reader ran.
 */
package com.mivera.android.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads AAC as ADTS frames (.aac) or as the one audio track of an MP4 container (.m4a), and writes
 * a range of frames back in the same form. The MP4 part serves AmrCodec's 3GPP files too.
 */
class AacCodec extends AudioCodec {

	/**
	 * Indexed by the 4-bit sampling frequency index that readAdts takes from the third header
	 * byte.
	 */
	private static final int[] ADTS_SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
			22050, 16000, 12000, 11025, 8000, 7350 };

	/**
	 * This window_sequence value selects the short-window ics_info layout, with a 4-bit max_sfb
	 * followed by 7 grouping bits.
	 */
	private static final int EIGHT_SHORT_SEQUENCE = 2;

	/** The container's ftyp and stsd atoms, kept for writing; null for ADTS. */
	AudioChunk fileType;
	AudioChunk sampleDescription;

	/**
	 * Units per second from mdhd. It becomes sampleRate, and movie writes it back into mvhd and
	 * mdhd.
	 */
	private int timescale;
	private int[] sampleSizes;
	private int[] chunkOffsets;
	/**
	 * Flattened stsc entries, three ints each: first chunk (1-based), samples per chunk, and
	 * description index.
	 */
	private int[] samplesPerChunk;

	@Override
	void read() throws IOException {
		// The length check keeps type() from reading past the end of files shorter than eight
		// bytes.
		if (data.length >= 8 && "ftyp".equals(type(data, 4))) {
			readContainer();
		} else {
			readAdts();
		}
	}

	@Override
	void writeFrames(OutputStream out, int first, int count) throws IOException {
		if (sampleDescription == null) {
			writeFrameBytes(out, first, count);
		} else {
			writeContainer(out, first, count);
		}
	}

	/**
	 * The global_gain of the frame's first channel element: in a single channel element the 8 bits
	 * after its id and tag, in a channel pair element after its common_window bit and, where that
	 * is set, its ics_info and mid/side mask. The raw data starts after an ADTS header of 7 bytes
	 * (9 with its CRC) or at an MP4 sample's offset.
	 */
	@Override
	int frameGain(int frame) {
		// Example: an ADTS frame at byte 100 whose second byte has bit 0 set starts its raw data
		// at bit 800 + 56.
		int bit = frameOffsets[frame] * 8;
		if (sampleDescription == null) {
			// Bit 0 of the second header byte is protection_absent. When it is 0, a 2-byte CRC
			// follows the 7-byte header.
			bit += (data[frameOffsets[frame] + 1] & 0x01) == 0 ? 72 : 56;
		}
		// Only id 1, a channel pair element, gets extra parsing. Any other id is read as if its
		// gain followed the 3-bit id and 4-bit tag.
		int id = bits(bit, 3);
		bit += 7;
		// bit++ consumes common_window. When that bit is 0, the channel stream and its gain follow
		// at once.
		if (id == 1 && bits(bit++, 1) == 1) {
			int groups = 1;
			int maxSfb;
			// ics_info begins with one reserved bit, then window_sequence at bit+1 and a
			// window_shape bit, so max_sfb starts at bit+4.
			if (bits(bit + 1, 2) == EIGHT_SHORT_SEQUENCE) {
				maxSfb = bits(bit + 4, 4);
				for (int i = 0; i < 7; i++) {
					// Each grouping bit of 0 opens a new window group: 1111111 leaves 1 group, and
					// 0000000 gives 8.
					groups += 1 - bits(bit + 8 + i, 1);
				}
				bit += 15;
			} else {
				maxSfb = bits(bit + 4, 6);
				// The 4 leading bits, 6 of max_sfb and the predictor flag add up to 11 bits.
				bit += 11;
			}
			// ms_mask_present takes 2 bits. A value of 1 adds one mask bit per group and band, so
			// 2 groups of 12 bands skip 24 bits.
			bit += 2 + (bits(bit, 2) == 1 ? groups * maxSfb : 0);
		}
		return bits(bit, 8);
	}

	/** The count bits from the bit position in data, most significant first; 0 past its end. */
	private int bits(int bit, int count) {
		int value = 0;
		for (int i = bit; i < bit + count; i++) {
			// i >> 3 picks the byte and 7 - (i & 7) the bit counted from its top.
			value = value << 1 | (i >> 3 < data.length ? data[i >> 3] >> (7 - (i & 7)) & 1 : 0);
		}
		return value;
	}

	private void readAdts() throws IOException {
		// Every ADTS frame opens with its own header, so playback can start at any frame offset.
		framesSeekable = true;
		samplesPerFrame = 1024;
		int position = 0;
		while (position + 7 <= data.length) {
			// Twelve 1 bits of sync word must open each frame; anything else aborts the whole
			// read.
			if ((data[position] & 0xff) != 0xff || (data[position + 1] & 0xf0) != 0xf0) {
				throw new IOException("No ADTS frame at byte " + position);
			}
			// Every header sets the rate, so the last frame read decides it.
			sampleRate = ADTS_SAMPLE_RATES[(data[position + 2] >> 2) & 0x0f];
			// The 13-bit frame length, header included, spans bytes 3 to 5. For example, (b3 & 3)
			// = 0, b4 = 46 and b5 < 32 give 368.
			int size = (data[position + 3] & 0x03) << 11 | (data[position + 4] & 0xff) << 3
					| (data[position + 5] & 0xff) >> 5;
			// A length under 7 could not hold a header, and a length of 0 would never advance.
			// Reading ends there and keeps the frames already found.
			if (size < 7 || !addFrame(position, size)) {
				return;
			}
			position += size;
		}
	}

	private static String type(byte[] bytes, int offset) {
		return new String(bytes, offset, 4, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Copies the atom's bytes, header included, so that writing can emit them unchanged.
	 */
	private AudioChunk chunk(int position, int size) {
		AudioChunk chunk = new AudioChunk(this);
		chunk.position = position;
		chunk.size = size;
		chunk.data = Arrays.copyOfRange(data, position, position + size);
		return chunk;
	}

	/**
	 * Reads count big-endian ints starting at position, stride bytes apart.
	 */
	private int[] table(int position, int count, int stride) {
		int[] table = new int[count];
		for (int i = 0; i < count; i++) {
			table[i] = int32(data, position + i * stride);
		}
		return table;
	}

	/**
	 * Walks the atoms in [start, end), into the containers that lead to the sample table.
	 */
	private void walk(int start, int end) throws IOException {
		for (int position = start; position + 8 <= end;) {
			int size = int32(data, position);
			String type = type(data, position + 4);
			// Size 0 runs the atom to the end of its parent. Size 1 means a 64-bit size follows
			// the type, and it is narrowed to int here.
			if (size == 0) {
				size = end - position;
			} else if (size == 1) {
				size = (int) ((long) int32(data, position + 8) << 32 | int32(data, position + 12) & 0xffffffffL);
			}
			// Rejects sizes that would not advance the loop or that would overrun the parent
			// range.
			if (size < 8 || position + size > end) {
				throw new IOException("Bad " + type + " atom at byte " + position);
			}
			switch (type) {
				case "moov": case "trak": case "mdia": case "minf": case "stbl":
					walk(position + 8, position + size);
					break;
				case "ftyp":
					fileType = chunk(position, size);
					break;
				case "mdhd":
					// Version 1 has 64-bit creation and modification times, which moves timescale
					// from byte 20 (8 header + 4 version/flags + 4 + 4) to 28.
					timescale = int32(data, position + (data[position + 8] == 1 ? 28 : 20));
					break;
				case "stsd":
					sampleDescription = chunk(position, size);
					break;
				case "stts":
					// Reads the first stts entry's sample delta, at byte 20 after the entry count
					// and that entry's sample count. It is taken as every frame's length.
					samplesPerFrame = int32(data, position + 20);
					break;
				case "stsz":
					// sample_size sits at byte 12 and sample_count at 16. A non-zero size applies
					// to every sample, and no table follows.
					int constant = int32(data, position + 12);
					if (constant == 0) {
						sampleSizes = table(position + 20, int32(data, position + 16), 4);
					} else {
						Arrays.fill(sampleSizes = new int[int32(data, position + 16)], constant);
					}
					break;
				case "stsc":
					samplesPerChunk = table(position + 16, int32(data, position + 12) * 3, 4);
					break;
				case "stco":
					chunkOffsets = table(position + 16, int32(data, position + 12), 4);
					break;
				case "co64":
					// co64 entries are 8 bytes wide from byte 16, so reading at 20 takes the low
					// 32 bits of each one.
					chunkOffsets = table(position + 20, int32(data, position + 12), 8);
					break;
				default:
			}
			position += size;
		}
	}

	private void readContainer() throws IOException {
		walk(0, data.length);
		if (sampleDescription == null || sampleSizes == null || chunkOffsets == null || samplesPerChunk == null) {
			throw new IOException("No audio track");
		}
		sampleRate = timescale;
		// stsc holds (first chunk, samples per chunk, description) triples; a triple lasts until the
		// next one's first chunk.
		int sample = 0;
		int entry = 0;
		for (int chunk = 0; chunk < chunkOffsets.length; chunk++) {
			// Example: entries (1,10,1) and (3,5,1) give chunks 0 and 1 ten samples each. At chunk
			// 2, 2+1 >= 3 moves on to 5 per chunk.
			if (entry + 3 < samplesPerChunk.length && chunk + 1 >= samplesPerChunk[entry + 3]) {
				entry += 3;
			}
			int offset = chunkOffsets[chunk];
			// The sample guard stops the loop when the chunk table promises more samples than stsz
			// lists.
			for (int i = 0; i < samplesPerChunk[entry + 1] && sample < sampleSizes.length; i++, sample++) {
				if (!addFrame(offset, sampleSizes[sample])) {
					return;
				}
				offset += sampleSizes[sample];
			}
		}
	}

	private static byte[] ints(int... values) {
		byte[] bytes = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			bytes[i * 4] = (byte) (values[i] >> 24);
			bytes[i * 4 + 1] = (byte) (values[i] >> 16);
			bytes[i * 4 + 2] = (byte) (values[i] >> 8);
			bytes[i * 4 + 3] = (byte) values[i];
		}
		return bytes;
	}

	/**
	 * The size written counts the 8-byte header plus the body.
	 */
	private static byte[] atom(String type, byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.writeBytes(part);
		}
		byte[] body = out.toByteArray();
		out.reset();
		out.writeBytes(ints(body.length + 8));
		out.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
		out.writeBytes(body);
		return out.toByteArray();
	}

	/**
	 * The moov atom of a one-track file whose count frames stand in one chunk at dataOffset.
	 */
	private byte[] movie(int first, int count, int dataOffset) {
		// Duration is in timescale units, one frame lasting samplesPerFrame of them.
		int duration = count * samplesPerFrame;
		byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
		byte[] sizes = ints(Arrays.copyOfRange(frameSizes, first, first + count));
		// Builds one stts run of count frames, one stsc entry holding all of them in chunk 1, an
		// stsz size table (constant 0) and one stco offset. walk reads back this same layout.
		byte[] sampleTable = atom("stbl", sampleDescription.data, atom("stts", ints(0, 1, count, samplesPerFrame)),
				atom("stsc", ints(0, 1, 1, count, 1)), atom("stsz", ints(0, 0, count), sizes),
				atom("stco", ints(0, 1, dataOffset)));
		byte[] media = atom("mdia", atom("mdhd", ints(0, 0, 0, timescale, duration, 0x55c40000)),
				atom("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.ISO_8859_1), ints(0, 0, 0),
						"SoundHandler\0".getBytes(StandardCharsets.ISO_8859_1)),
				atom("minf", atom("smhd", ints(0, 0)), atom("dinf", atom("dref", ints(0, 1), atom("url ", ints(1)))),
						sampleTable));
		return atom("moov", atom("mvhd", ints(0, 0, 0, timescale, duration, 0x10000, 0x01000000, 0, 0), matrix,
				ints(0, 0, 0, 0, 0, 0, 2)),
				atom("trak", atom("tkhd", ints(3, 0, 0, 1, 0, duration, 0, 0, 0, 0x01000000), matrix, ints(0, 0)),
						media));
	}

	private void writeContainer(OutputStream out, int first, int count) throws IOException {
		// moov's length does not depend on dataOffset's value, so a trial build with 0 measures
		// it. The frames start after ftyp, moov and the 8-byte mdat header, for example 32 + 700 +
		// 8 = 740.
		int header = fileType.size + movie(first, count, 0).length + 8;
		out.write(fileType.data);
		out.write(movie(first, count, header));
		int mdatSize = 8;
		for (int i = first; i < first + count; i++) {
			mdatSize += frameSizes[i];
		}
		out.write(ints(mdatSize));
		out.write("mdat".getBytes(StandardCharsets.ISO_8859_1));
		writeFrameBytes(out, first, count);
	}
}
