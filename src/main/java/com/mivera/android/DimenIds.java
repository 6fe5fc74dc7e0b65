/*
 * A single fixed int constant, compiled into every class that reads it.
 */
package com.mivera.android;

public final class DimenIds {

	public static final int preferences = 2131034112;

}
