/*
 * One fixed int constant and one copied from R.menu.options.
 */
package com.mivera.android;

public final class StringIds {

	public static final int stringId = 2131689472;

	public static final int optionsMenu = R.menu.options;

}
