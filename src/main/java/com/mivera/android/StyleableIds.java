/*
 * Four int arrays of lengths six, three, twelve and two; together with AttrIds they cover
 * 2130771968 through 2130771990 without gaps.
 */
package com.mivera.android;

public final class StyleableIds {

	public static final int[] attrsFirst = {
		2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975
	};
	
	public static final int[] attrsSecond = {
		2130771988, 2130771989, 2130771990
	};
	
	public static final int[] attrsThird = {
		2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
		2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987
	};
	
	/**
	 * The same two values, in the same order, as AttrIds.attrFirst and attrSecond.
	 */
	public static final int[] attrsFourth = {
		2130771968, 2130771969
	};
	
}
