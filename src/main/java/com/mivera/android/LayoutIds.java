package com.mivera.android;

public final class LayoutIds {

	/**
	 * Compile-time constant: users inline the literal, so a change needs recompiling them.
	 */
	public static final int layoutId = 2131427328;

}
