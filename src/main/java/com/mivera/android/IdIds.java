/*
 * Three int constants, each value one above the one before it.
 */
package com.mivera.android;

public final class IdIds {

	public static final int idFirst = 2131296256;
	public static final int idSecond = 2131296257;
	public static final int idThird = 2131296258;

}
