package com.mivera.android.audio;

/**
 * Provides a factory for creating AMR audio codecs.
 */
final class AmrCodecFactory implements AudioCodecFactory {

	@Override
	public final AudioCodec createCodec() {
		return new AmrCodec();
	}

	@Override
	public final String[] getExtensions() {
		// Both 3GPP container extensions and plain amr files map to this codec.
		return new String[] { "3gpp", "3gp", "amr" };
	}

}
