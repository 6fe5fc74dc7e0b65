/*
 * Calls a.a(false), then reposts itself on a.w after the view's refresh interval, and stops
 * rescheduling once a.n.get() returns null.
 */
package com.millennialmedia.android;

import android.util.Log;

final class z implements Runnable {
    final u a;

    z(final u controller) {
        a = controller;
    }

    @Override
    public final void run() {
        a.a(false);
        final MMAdView adView = (MMAdView) a.n.get();
        if (adView == null) {
            Log.e("MillennialMediaSDK", "The reference to the ad view was broken.");
            return;
        }
        // Reschedule at the ad view's refresh interval, given in seconds
        a.w.postDelayed(this, adView.c * 1000);
    }
}
