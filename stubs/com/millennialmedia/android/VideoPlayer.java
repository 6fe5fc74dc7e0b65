// Stand-in for the Millennial Media ad SDK's video player (an ad service that isn't rebuilt): an
// empty activity.
package com.millennialmedia.android;

import android.app.Activity;

public class VideoPlayer extends Activity {
}
