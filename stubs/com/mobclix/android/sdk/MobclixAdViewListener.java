// Stand-in for the Mobclix ad SDK's listener (an ad service that isn't rebuilt): the methods
// that SyncBaseActivity implements.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {

	void a();

	void b();

	void c();

	void d();

	String e();

	String f();

	/**
	 * Called when an ad fails with the given error code; true when the listener handled it.
	 */
	boolean a(MobclixAdView view, int errorCode);
}
