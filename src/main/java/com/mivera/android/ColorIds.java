package com.mivera.android;

public final class ColorIds {

	/**
	 * Inlined at compile time into any class that refers to terms.
	 */
	public static final int terms = 2131099648;	
	
}
