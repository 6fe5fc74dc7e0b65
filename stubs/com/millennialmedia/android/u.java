// Stand-in for the Millennial Media ad SDK's controller (an ad service that isn't rebuilt): the
// fields and calls that y and z use. It caches no videos, so its video checks say no.
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

final class u {

	/** The ad view that owns this controller. */
	final WeakReference<MMAdView> n;

	/** The URL that a tap opens. */
	String o;

	/** Overlay settings handed to MMAdViewOverlayActivity. */
	boolean l, h, d, e, f, g;
	String j, i;
	long k;

	/** Runs the refresh cycle. */
	final Handler w = new Handler();

	u(MMAdView adView) {
		n = new WeakReference<>(adView);
	}

	/** Asks for a new ad; there is no ad service to ask. */
	void a(boolean fullScreen) {
		ae.a("Refreshing ad");
	}

	/** Whether the video ad is in the cache database. */
	static boolean access$600(String videoId, MMAdView adView) {
		return false;
	}

	/** Whether the video ad's files are on the file system. */
	static boolean access$1700(Context context, String videoId) {
		return false;
	}

	/** Whether the video ad has expired. */
	static boolean e(String videoId, MMAdView adView) {
		return true;
	}

	/** Marks the video ad as shown. */
	static void f(String videoId, MMAdView adView) {
	}
}
