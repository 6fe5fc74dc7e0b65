/*
 * Immutable catalog entry. getImageResource gives the icon resource, and getUrl builds a
 * market-scheme details URI whose id query value is the stored package name.
 */
package com.mivera.android.data;

/**
 * One entry of the cross-promotion catalog: an icon, the string id of its name and the package
 * whose market page it opens.
 */
public final class RingtoneEntry {

	private final int imageResource;

	private final int dataId;

	private final String packageName;

	public RingtoneEntry(final int imageResource, final int dataId, final String packageName) {
		this.imageResource = imageResource;
		this.dataId = dataId;
		this.packageName = packageName;
	}

	public int getImageResource() {
		return imageResource;
	}

	public String getUrl() {
		return "market://details?id=" + packageName;
	}
}
