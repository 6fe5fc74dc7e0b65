package com.mivera.android.audio;

/**
 * Provides a class for storing raw <code>byte</code> audio chunk data.
 */
final class AudioChunk {
	public int position;

	public int size;

	public byte[] data;

	/**
	 * The owning codec, fixed at construction and never reassigned.
	 */
	final AacCodec codec;

	/**
	 * Constructs a new <code>AudioChunk</code> instance.
	 *
	 * @param codec the codec this audio chunk belongs to
	 */
	AudioChunk(AacCodec codec) {
		this.codec = codec;
	}
}
