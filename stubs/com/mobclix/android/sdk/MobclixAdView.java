// Stand-in for the Mobclix ad SDK's banner (an ad service that isn't rebuilt): an empty view that
// keeps its listeners and fetches no ads.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View {

	final List<MobclixAdViewListener> listeners = new ArrayList<>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}
}
