package com.mivera.android.activity.syncbase;

/**
 * Provides a non-configuration class for temporary storage of objects during
 * an orientation change.
 */
public final class RetainedState {

	/**
	 * Set when a dialog reference was held at the configuration change.
	 */
	public boolean dialogShowing = false;

}
