// Stand-in for the Millennial Media ad SDK's logger: writes to the Android log.
package com.millennialmedia.android;

import android.util.Log;

final class ae {

	static void a(String message) {
		Log.d("MillennialMediaSDK", message);
	}

	static void b(String message) {
		Log.i("MillennialMediaSDK", message);
	}
}
