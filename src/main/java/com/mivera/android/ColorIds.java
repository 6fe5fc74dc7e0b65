package com.mivera.android;

public final class ColorIds {

	/**
	 * Inlined at compile time into any class that refers to colorId.
	 */
	public static final int colorId = 2131099648;	
	
}
