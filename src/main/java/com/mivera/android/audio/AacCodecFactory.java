package com.mivera.android.audio;

/**
 * Provides a factory for creating AAC audio codecs.
 */
final class AacCodecFactory implements AudioCodecFactory {

	@Override
	public final AudioCodec createCodec() {
		return new AacCodec();
	}

	@Override
	public final String[] getExtensions() {
		// Lower-case file extensions, without dots, handled by this factory's codec.
		return new String[] { "aac", "m4a" };
	}

}
