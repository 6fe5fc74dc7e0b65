/*
 * Pairs a codec constructor with the extensions AudioCodec.create compares against a lower-cased
 * name.
 */
package com.mivera.android.audio;

/**
 * Makes the codec for the file extensions that it names.
 */
interface AudioCodecFactory {

	AudioCodec createCodec();

	String[] getExtensions();
}
