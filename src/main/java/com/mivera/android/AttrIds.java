/*
 * Two int constants; StyleableIds.attrsFourth holds these same two values in the same order.
 */
package com.mivera.android;

public final class AttrIds {

	public static final int attrFirst = 2130771968;
	public static final int attrSecond = 2130771969;

}
