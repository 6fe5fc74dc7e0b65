// Stand-in for the Millennial Media ad SDK's overlay screen (an ad service that isn't rebuilt):
// an empty activity.
package com.millennialmedia.android;

import android.app.Activity;

public class MMAdViewOverlayActivity extends Activity {
}
