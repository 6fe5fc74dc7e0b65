/*
 * Robolectric tests for the ad views on the picker screen and for what happens after a tapped ad
 * is followed. The second test starts a local HTTP server whose paths answer with fixed redirects
 * or a page. It then clicks an MMAdView and polls for the activity intent that the view starts,
 * using the tap helper.
 */
package com.millennialmedia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mobclix.android.sdk.MobclixAdView;
import com.solteno.policesb.R;
import com.solteno.policesb.RingtonePickerActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void mobclixErrorHidesAdOnlyOn1006() {
		// setup takes the activity through create, start and resume, so its layout, including the
		// ad view, has been inflated.
		RingtonePickerActivity board = Robolectric.buildActivity(RingtonePickerActivity.class).setup().get();
		MobclixAdView ad = board.findViewById(R.id.adView);
		assertFalse(board.a(ad, -750));
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(board.a(ad, -1006));
		assertEquals(View.GONE, ad.getVisibility());
	}

	/**
	 * The started intent is looked for every 25 ms, up to 200 times (about five seconds), because
	 * the click is followed off the test thread; if nothing starts, the result is null.
	 */
	private static Intent tap(MMAdView adView, Activity activity) throws InterruptedException {
		adView.performClick();
		Intent intent = null;
		for (int i = 0; i < 200 && intent == null; i++) {
			Thread.sleep(25);
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return intent;
	}

	@Test
	public void tappedAdFollowsRedirectToOverlay() throws Exception {
		// Port 0 lets the system choose a free port; base is built from the port that was actually
		// bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		String base = "http://localhost:" + server.getAddress().getPort();
		server.createContext("/ad", exchange -> {
			exchange.getResponseHeaders().add("Location", base + "/page");
			// A length of -1 tells HttpServer the response has no body, so only the status and the
			// Location header are sent.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		server.createContext("/page", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		// /a redirects to /b and /b back to /a, which makes a redirect loop that never reaches a
		// page.
		for (String[] hop : new String[][] { { "/a", "/b" }, { "/b", "/a" } }) {
			server.createContext(hop[0], exchange -> {
				exchange.getResponseHeaders().add("Location", base + hop[1]);
				exchange.sendResponseHeaders(302, -1);
				exchange.close();
			});
		}
		server.start();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			MMAdView adView = new MMAdView(activity, "space");
			adView.b.o = base + "/ad";
			Intent intent = tap(adView, activity);
			// The overlay activity has to receive the address at the end of the redirect chain,
			// not the address that was first set.
			assertEquals(MMAdViewOverlayActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(base + "/page", intent.getDataString());
			// Two addresses that redirect to each other end the walk, and the ad still opens.
			adView.b.o = base + "/a";
			assertEquals(MMAdViewOverlayActivity.class.getName(), tap(adView, activity).getComponent().getClassName());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
