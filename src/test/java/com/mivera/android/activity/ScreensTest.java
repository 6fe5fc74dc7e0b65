/*
 * Starts each screen either from the picker board or from an intent built directly, then checks
 * what the screen shows and what it starts, returns or stores, using Robolectric shadows for
 * started intents, dialogs, toasts and web views. Local HTTP servers and sockets answer the
 * network calls, and Host providers registered under other authorities supply or capture content
 * rows. The preferences field is the store the screens themselves read, so the tests set state
 * there before a screen starts and check it afterwards.
 */
package com.mivera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivera.android.ViewIds;
import com.solteno.policesb.RingtoneContract;
import com.solteno.policesb.RingtonePickerActivity;
import com.solteno.policesb.RingtonePickerActivityTest;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's screens, each started with the intent that its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * These are the application's default preferences, which hold the terms-accepted flag and the
	 * ringtone choices the screens read and write.
	 */
	private final SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private RingtonePickerActivity board() {
		// With the terms marked accepted for this version, the board does not start the terms
		// screen, so the next started activity is the one the test triggers.
		preferences.edit().putBoolean("eula.accepted", true).putString("version.name", "1.0").commit();
		return Robolectric.buildActivity(RingtonePickerActivity.class).setup().get();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the started intent off the queue and checks its target; the screen is then built
		// from that exact intent, extras included.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String lastWebPage() {
		// Links open in a dialog containing a web view; the page that was last loaded there is the
		// one a link chose.
		return shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(ViewIds.webView)).getLastLoadedUrl();
	}

	@Test
	public void termsAcceptDeclineAndPages() {
		RingtonePickerActivity board = Robolectric.buildActivity(RingtonePickerActivity.class).setup().get();
		// peek leaves the intent in the queue for next, and the same request is kept so it can be
		// given back with receiveResult and reused for a second terms screen.
		Intent request = shadowOf(board).peekNextStartedActivity();
		TermsActivity terms = next(board, TermsActivity.class);
		assertTrue(text(terms, ViewIds.termsText).startsWith("Terms of use\n"));
		terms.findViewById(ViewIds.privacyLinkButton).performClick();
		assertEquals("http://www.app.example/legal/privacy.html", lastWebPage());
		terms.findViewById(ViewIds.acceptButton).performClick();
		// Accept returns 998 and stores both the accepted flag and the version name; decline
		// returns 997.
		assertEquals(998, shadowOf(terms).getResultCode());
		assertTrue(preferences.getBoolean("eula.accepted", false));
		assertEquals("1.0", preferences.getString("version.name", null));
		// Giving 998 back to the board shows the thank-you toast; 997 closes the board.
		shadowOf(board).receiveResult(request, 998, new Intent());
		assertEquals("Thank you for accepting the terms.", ShadowToast.getTextOfLatestToast());

		TermsActivity declined = Robolectric.buildActivity(TermsActivity.class, request).setup().get();
		declined.findViewById(ViewIds.declineButton).performClick();
		assertEquals(997, shadowOf(declined).getResultCode());
		shadowOf(board).receiveResult(request, 997, new Intent());
		assertTrue(board.isFinishing());

		// With the extra set to true, the terms page is loaded into the web view dialog.
		Robolectric.buildActivity(TermsActivity.class, new Intent().putExtra("extra.show.terms", true)).setup();
		assertEquals("http://www.vendor.example/legal/terms.html", lastWebPage());
	}

	@Test
	public void informationShowsRowOrCloses() {
		RingtonePickerActivity board = board();
		// Row 3 exists and its fields are shown with labels; the check for id 99 shows that a
		// missing row closes the screen at once.
		board.openInformation(3);
		InformationActivity information = next(board, InformationActivity.class);
		assertEquals("Title: Yelp", text(information, ViewIds.infoTitle));
		assertEquals("Submitted by: Officer C", text(information, ViewIds.infoSubmittedBy));
		assertEquals("License: no-rights-reserved", text(information, ViewIds.infoLicense));
		assertEquals("Uploaded on: 2011-03-03", text(information, ViewIds.infoUploadedOn));
		information.findViewById(ViewIds.infoOkButton).performClick();
		assertTrue(information.isFinishing());
		board.openInformation(99);
		assertTrue(next(board, InformationActivity.class).isFinishing());
	}

	@Test
	public void simpleInformationWithOrWithoutWaveform() throws Exception {
		Intent intent = new Intent().setData(ContentUris.withAppendedId(RingtoneContract.CONTENT_URI, 5));
		SimpleInformationActivity information = Robolectric.buildActivity(SimpleInformationActivity.class, intent)
				.setup().get();
		assertEquals("Title: Air Horn", text(information, ViewIds.infoTitle));
		// Row 5 has no waveform address, so no waveform image is set, and the icon comes from the
		// sb5 resource.
		assertNull(((ImageView) information.findViewById(ViewIds.waveformImage)).getDrawable());
		assertEquals(com.mivera.android.R.drawable.sb5,
				shadowOf(((ImageView) information.findViewById(ViewIds.infoIcon)).getDrawable()).getCreatedFromResId());

		// A row with a waveform_url: the screen shows at once, and the image when it arrives.
		CountDownLatch shown = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			try {
				// The reply is held back until the test has seen that the screen is up without the
				// image, for at most two seconds.
				shown.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/bomb_icon.png"));
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/wave.png";
		// This provider answers every query with one row whose values are given by position in the
		// requested columns; MatrixCursor needs exactly one value per column, so the array has to
		// match the length of the projection the screen asks for.
		ShadowContentResolver.registerProviderInternal("waveforms", new RingtonePickerActivityTest.Host() {
			@Override
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				MatrixCursor row = new MatrixCursor(columns);
				row.addRow(new Object[] { 5, 0, 0, 0, 0, 0, "Air Horn", 0, null, url, null, null, null });
				return row;
			}
		});
		information = Robolectric.buildActivity(SimpleInformationActivity.class,
				new Intent().setData(Uri.parse("content://waveforms/5"))).setup().get();
		ImageView waveform = information.findViewById(ViewIds.waveformImage);
		// The image is still missing while the screen is already showing; it appears only after
		// the latch lets the server answer.
		assertNull(waveform.getDrawable());
		shown.countDown();
		RingtoneEditActivityTest.waitFor(() -> waveform.getDrawable() != null);
		server.stop(0);
	}

	private static void submit(RatingDialog dialog, int stars) throws InterruptedException {
		((RatingBar) dialog.findViewById(ViewIds.ratingBar)).setRating(stars);
		dialog.findViewById(ViewIds.ratingSubmitButton).performClick();
		// The dialog closes itself once the send has finished, whether it worked or not.
		RingtoneEditActivityTest.waitFor(dialog::isFinishing);
	}

	private static void assertStored(Activity board, double rating, int myRating) {
		Cursor row = board.getContentResolver().query(ContentUris.withAppendedId(RingtoneContract.CONTENT_URI, 7),
				new String[] { "rating", "my_rating" }, null, null, null);
		row.moveToFirst();
		// A delta of 0 means the stored average has to match exactly.
		assertEquals(rating, row.getDouble(0), 0);
		assertEquals(myRating, row.getInt(1));
	}

	@Test
	public void ratingIsSentAndStored() throws Exception {
		int port;
		// Binding to port 0 and closing the socket gives a port number that the rating server then
		// binds.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		rating.RatingServer.main(new String[] { String.valueOf(port) });
		RingtonePickerActivity board = board();
		board.openRating(7, "http://localhost:" + port + "/rate/");
		RatingDialog dialog = next(board, RatingDialog.class);
		// No rating has been stored yet, so the average starts at 0.0.
		assertEquals("Average rating: 0.0/5.0", text(dialog, ViewIds.averageRatingText));
		submit(dialog, 4);
		assertEquals("Rating sent", ShadowToast.getTextOfLatestToast());
		// After a single vote of 4, both the average and the user's own rating read 4.
		assertStored(board, 4.0, 4);

		// A server that never answers: closing the dialog cancels the send still in progress.
		try (ServerSocket silent = new ServerSocket(0)) {
			board.openRating(7, "http://localhost:" + silent.getLocalPort() + "/rate/");
			ActivityController<RatingDialog> closed = Robolectric
					.buildActivity(RatingDialog.class, shadowOf(board).getNextStartedActivity()).setup();
			((RatingBar) closed.get().findViewById(ViewIds.ratingBar)).setRating(2);
			closed.get().findViewById(ViewIds.ratingSubmitButton).performClick();
			closed.destroy();
			assertTrue(closed.get().ratingTask.isCancelled());
		}
		// A reply that isn't the expected JSON keeps the stored ratings and says the send failed.
		HttpServer broken = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		broken.createContext("/", exchange -> {
			// The reply claims a body of 2 bytes and sends exactly "no", which is valid HTTP but
			// not the JSON the dialog reads.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("no".getBytes());
			exchange.close();
		});
		broken.start();
		board.openRating(7, "http://localhost:" + broken.getAddress().getPort() + "/rate/");
		submit(next(board, RatingDialog.class), 3);
		broken.stop(0);
		assertEquals("Network error", ShadowToast.getTextOfLatestToast());
		assertStored(board, 4.0, 4);

		ConnectivityManager connectivity = board.getSystemService(ConnectivityManager.class);
		// Without an active network, submitting shows an alert and the dialog stays open.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		board.openRating(7, "http://localhost:" + port + "/rate/");
		RatingDialog offline = next(board, RatingDialog.class);
		((RatingBar) offline.findViewById(ViewIds.ratingBar)).setRating(2);
		offline.findViewById(ViewIds.ratingSubmitButton).performClick();
		assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(!offline.isFinishing());
	}

	@Test
	public void contactGetsRingtone() {
		// Host serves the contacts authority from its own database, which the test reads
		// afterwards.
		RingtonePickerActivityTest.Host contacts = Robolectric.setupContentProvider(RingtonePickerActivityTest.Host.class,
				ContactsContract.AUTHORITY);
		Uri ringtone = Uri.parse("content://media/external/audio/media/12");
		ChooseContactActivity activity = Robolectric
				.buildActivity(ChooseContactActivity.class, new Intent().setData(ringtone)).setup().get();
		ListView list = activity.getListView();
		assertEquals(3, list.getAdapter().getCount());
		// The list holds three contacts, and the first entry has id 2, so the order does not
		// follow the ids.
		assertEquals(2, list.getAdapter().getItemId(0));
		((TextView) activity.findViewById(ViewIds.contactSearch)).setText("aro");
		// Typing in the search field filters the list down to one match; clearing it brings all
		// three back.
		assertEquals(1, list.getAdapter().getCount());
		((TextView) activity.findViewById(ViewIds.contactSearch)).setText("");
		// Clicking position 1, whose id is 1, stores the ringtone URI in that contact's
		// custom_ringtone column and closes the screen.
		list.performItemClick(null, 1, 1);
		assertEquals("Ringtone set for Alice", ShadowToast.getTextOfLatestToast());
		Cursor alice = contacts.db.rawQuery("SELECT custom_ringtone FROM contacts WHERE _id = 1", null);
		alice.moveToFirst();
		assertEquals(ringtone.toString(), alice.getString(0));
		assertTrue(activity.isFinishing());

		// This provider throws on every query, as it would without the contacts permission.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new RingtonePickerActivityTest.Host() {
			@Override
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				throw new SecurityException("no contacts permission");
			}
		});
		ChooseContactActivity denied = Robolectric
				.buildActivity(ChooseContactActivity.class, new Intent().setData(ringtone)).setup().get();
		((TextView) denied.findViewById(ViewIds.contactSearch)).setText("a");
		// The screen survives the failed query and leaves its list without an adapter.
		assertNull(denied.getListView().getAdapter());
	}

	@Test
	public void preferencesResetToDefaults() {
		// Values stored before the screen opens are overwritten with the system defaults.
		preferences.edit().putString("ringtone", "x").putString("notification", "x").putString("alarm", "x").commit();
		RingtonePreferences activity = Robolectric.buildActivity(RingtonePreferences.class).setup().get();
		// The screen has three preferences: ringtone, notification and alarm.
		assertEquals(3, activity.getPreferenceScreen().getPreferenceCount());
		assertEquals(Settings.System.DEFAULT_RINGTONE_URI.toString(), preferences.getString("ringtone", null));
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI.toString(), preferences.getString("notification", null));
		assertEquals(Settings.System.DEFAULT_ALARM_ALERT_URI.toString(), preferences.getString("alarm", null));
	}

	@Test
	public void crossPromotionShowsSixEntries() {
		CrossPromotionActivity activity = Robolectric.buildActivity(CrossPromotionActivity.class).setup().get();
		int[] ids = { ViewIds.promoButton1, ViewIds.promoButton2, ViewIds.promoButton3, ViewIds.promoButton4,
				ViewIds.promoButton5, ViewIds.promoButton6 };
		Set<String> pages = new HashSet<>();
		for (int id : ids) {
			activity.findViewById(id).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.getDataString().startsWith("market://details?id=com."));
			pages.add(intent.getDataString());
			// Every button shows an image created from a resource.
			assertNotEquals(0, shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
		}
		// Six different links show that no two buttons open the same store page.
		assertEquals(6, pages.size());
		activity.findViewById(ViewIds.promoMoreButton).performClick();
		assertEquals("market://search?q=com.solteno", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(ViewIds.promoCloseButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void uploadLicenceChosenOrCancelled() {
		UploadDialogActivity activity = Robolectric.buildActivity(UploadDialogActivity.class).setup().get();
		((RadioGroup) activity.findViewById(ViewIds.licenseGroup)).check(ViewIds.licenseCcByNdButton);
		activity.findViewById(ViewIds.termsLinkButton).performClick();
		assertEquals("http://www.app.example/legal/terms.html", lastWebPage());
		activity.findViewById(ViewIds.privacyLinkButton).performClick();
		assertEquals("http://www.app.example/legal/privacy.html", lastWebPage());
		activity.findViewById(ViewIds.acceptButton).performClick();
		// Accept returns 899 with the licence code as an extra; decline returns 898.
		assertEquals(899, shadowOf(activity).getResultCode());
		assertEquals("cc-by-nd", shadowOf(activity).getResultIntent()
				.getStringExtra("com.mivera.android.socialringtones.extra.LICENSE"));
		UploadDialogActivity cancelled = Robolectric.buildActivity(UploadDialogActivity.class).setup().get();
		cancelled.findViewById(ViewIds.declineButton).performClick();
		assertEquals(898, shadowOf(cancelled).getResultCode());
	}
}
