// Stand-in for the Millennial Media ad SDK's banner (an ad service that isn't rebuilt): a view
// holding its controller, its refresh interval and id; a tap opens the ad through y, and attaching
// it starts the refresh cycle of z.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View implements View.OnClickListener {

	final u b = new u(this);

	/** Refresh interval in seconds. */
	int c = 60;

	/** The ad space id. */
	String A;

	public MMAdView(Context context, String adId) {
		super(context);
		A = adId;
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		new y(b).start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		b.w.post(new z(b));
	}
}
