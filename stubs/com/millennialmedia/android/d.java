// Stand-in for the Millennial Media ad SDK's video player launcher (an ad service that isn't
// rebuilt): it has no cached videos to play.
package com.millennialmedia.android;

import android.content.Context;

final class d {

	static d a(Context context) {
		return new d();
	}

	/** Plays the cached video of the given ad space. */
	void b(Context context, String adId) {
		ae.b("No cached video for " + adId);
	}
}
