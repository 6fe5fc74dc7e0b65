package com.mivera.android.audio;

/**
 * Told how far a codec has read its file.
 */
public interface ProgressListener {

	/**
	 * @param fractionComplete the share of the file read so far, 0 to 1
	 * @return false to ask the reader to stop
	 */
	boolean reportProgress(double fractionComplete);
}
