/*
 * Robolectric tests that drive RingtonePickerActivity from its launcher intent through the terms
 * screen, the sound list, preview playback, the context and options menus and its ringtone
 * provider. Each test builds the activity with launch(), or with acceptedBoard() when it needs the
 * list past the terms screen. Accepting terms is kept in the app's state, so the second launch
 * inside acceptedBoard opens the board directly. Host is registered under the media store
 * authority only in setAsRingtoneSavesAndPicks, where it records the audio rows the activity
 * inserts. select() stands in for a long press on a list row.
 */
package com.solteno.policesb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivera.android.Drawables;
import com.mivera.android.activity.ChooseContactActivity;
import com.mivera.android.activity.CrossPromotionActivity;
import com.mivera.android.activity.RingtoneEditActivity;
import com.mivera.android.activity.RingtonePreferences;
import com.mivera.android.activity.TermsActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerActivityTest {

	/**
	 * Every launch uses this main/launcher intent, so the activity starts as it does from the home
	 * screen.
	 */
	private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setPackage("com.solteno.policesb");

	/**
	 * The host's providers, as the phone has them: contacts to query and update, and a media store
	 * that keeps the rows inserted into it.
	 */
	public static class Host extends ContentProvider {
		/**
		 * Created in onCreate, so this stays null until Robolectric sets the provider up;
		 * SQLiteDatabase.create(null) gives an in-memory database that lasts only as long as this
		 * provider object.
		 */
		public SQLiteDatabase db;
		/**
		 * Inserted values in arrival order; nothing ever removes from it, so ids handed out by
		 * insert are never reused.
		 */
		public final List<ContentValues> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, custom_ringtone TEXT,"
					+ " starred INTEGER, times_contacted INTEGER, last_time_contacted INTEGER)");
			// Three fixed contacts with ids 1 to 3, differing in starred and times_contacted.
			db.execSQL("INSERT INTO contacts VALUES (1, 'Alice', NULL, 0, 9, 0), (2, 'Bob', NULL, 1, 0, 0),"
					+ " (3, 'Carol', NULL, 0, 1, 0)");
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The new id is the list size after adding, so the first insert yields uri/1, the
			// second uri/2 and so on.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The uri is ignored: every query, whatever its table, is answered from contacts.
			return db.query("contacts", columns, where, args, null, null, order);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return db.update("contacts", values, "_id = ?", new String[] { uri.getLastPathSegment() });
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			// Nothing is deleted; every call reports zero rows.
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	/**
	 * setup() runs the activity up to resumed and visible; idling the main looper then runs
	 * whatever was posted during start-up, so the caller sees a settled screen.
	 */
	private static ActivityController<RingtonePickerActivity> launch() {
		ActivityController<RingtonePickerActivity> controller = Robolectric
				.buildActivity(RingtonePickerActivity.class, LAUNCH).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * The first launch must start the terms screen for a result; that exact intent builds a
	 * TermsActivity whose accept button is clicked. The fresh launch returned afterwards has
	 * termsRequested false, as startListsSoundsBehindTerms asserts.
	 */
	static RingtonePickerActivity acceptedBoard() {
		RingtonePickerActivity first = launch().get();
		Intent terms = shadowOf(first).getNextStartedActivityForResult().intent;
		Robolectric.buildActivity(TermsActivity.class, terms).setup().get()
				.findViewById(com.mivera.android.ViewIds.acceptButton).performClick();
		return launch().get();
	}

	/**
	 * Gives the resource id the row's status drawable was created from, for comparison with
	 * Drawables.idle or Drawables.playing.
	 */
	private static int image(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.rowStatus)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The id must exist in the provider, since the result of moveToFirst is not checked before
	 * reading column 0.
	 */
	private static int isSaved(RingtonePickerActivity board, int id) {
		Cursor row = board.getContentResolver().query(ContentUris.withAppendedId(RingtoneContract.CONTENT_URI, id),
				new String[] { "is_saved" }, null, null, null);
		row.moveToFirst();
		return row.getInt(0);
	}

	/**
	 * The menu info pairs the visible row at position with id position + 1, so position 1 maps to
	 * sound 2 and position 4 to ringtone 5, matching the ids the tests check. The anonymous item
	 * returns that info from getMenuInfo, where the activity looks for the chosen row.
	 */
	private static boolean select(RingtonePickerActivity board, int item, int position) {
		ListView list = board.findViewById(android.R.id.list);
		ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position,
				position + 1);
		return board.onContextItemSelected(new RoboMenuItem(item) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	@Test
	public void startListsSoundsBehindTerms() {
		RingtonePickerActivity first = launch().get();
		Intent terms = shadowOf(first).getNextStartedActivityForResult().intent;
		assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
		// The terms intent carries the app version, here "1.0".
		assertEquals("1.0", terms.getStringExtra("extra.app.version"));
		RingtonePickerActivity board = acceptedBoard();
		assertFalse(board.termsRequested);
		ListView list = board.findViewById(android.R.id.list);
		assertEquals(27, list.getAdapter().getCount());
		assertEquals("Police Siren", ((TextView) list.getChildAt(0).findViewById(R.id.rowTitle)).getText().toString());
		assertEquals(R.drawable.sb1,
				shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.rowIcon)).getDrawable()).getCreatedFromResId());
		// Position 26 is the last of the 27 rows; its cursor column 3 holds the title.
		Cursor last = (Cursor) list.getAdapter().getItem(26);
		assertEquals("All Clear", last.getString(3));

		// An older stored version name, "0.9" against the current "1.0", makes the next launch ask
		// for terms again.
		PreferenceManager.getDefaultSharedPreferences(board).edit().putString("version.name", "0.9").commit();
		assertTrue(launch().get().termsRequested);
	}

	/**
	 * Uses launch() without accepting terms, so the terms screen is still pending while the list
	 * is tested.
	 */
	@Test
	public void previewPlaysAndResetsRows() {
		ActivityController<RingtonePickerActivity> controller = launch();
		RingtonePickerActivity board = controller.get();
		ListView list = board.findViewById(android.R.id.list);
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		// With no media info registered, the shadow player cannot prepare the sound, so the
		// activity shows its error toast and the row stays idle.
		list.performItemClick(first, 0, 1);
		assertEquals("This sound cannot be played.", ShadowToast.getTextOfLatestToast());
		assertEquals(Drawables.idle, image(first));

		// Every source now reports a 1000 ms duration with no preparation delay, so playback
		// starts at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		list.performItemClick(first, 0, 1);
		assertEquals(Drawables.playing, image(first));
		assertEquals(R.raw.sb1, board.playingId);
		// Starting a second sound resets the first row's icon.
		list.performItemClick(second, 1, 2);
		assertEquals(Drawables.idle, image(first));
		assertEquals(Drawables.playing, image(second));
		// Two seconds is past the 1000 ms duration, so completion fires, the row goes idle and
		// playingId returns to -1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Drawables.idle, image(second));
		assertEquals(-1, board.playingId);

		list.performItemClick(first, 0, 1);
		// Pausing the activity must stop playback and reset the playing row.
		controller.pause();
		assertFalse(board.player.isPlaying());
		assertEquals(Drawables.idle, image(first));
	}

	@Test
	public void setAsRingtoneSavesAndPicks() throws Exception {
		// Registering Host under the media store authority makes it receive the audio row the
		// activity inserts.
		Host media = Robolectric.setupContentProvider(Host.class, MediaStore.AUTHORITY);
		RingtonePickerActivity board = acceptedBoard();
		// Position 1 is sound 2, saved as Wail.m4a with the bytes of R.raw.sb2 and flagged as a
		// ringtone.
		assertTrue(select(board, R.string.setRingtoneItem, 1));
		ContentValues row = media.rows.get(0);
		assertEquals(Boolean.TRUE, row.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
		File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("Wail.m4a", file.getName());
		try (InputStream clip = board.getResources().openRawResource(R.raw.sb2)) {
			assertArrayEquals(clip.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
		assertEquals(1, isSaved(board, 2));
		{
			// The picker opens with the new sound as its existing uri; handing that uri back as
			// the pick must store it as the system ringtone.
			Intent picker = shadowOf(board).getNextStartedActivityForResult().intent;
			assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
			Uri uri = picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI);
			shadowOf(board).receiveResult(picker, RingtonePickerActivity.RESULT_OK,
					new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
			assertEquals(uri.toString(), Settings.System.getString(board.getContentResolver(), Settings.System.RINGTONE));
		}
		board.setUnsaved(2);
		assertEquals(0, isSaved(board, 2));
		// Position 2 is sound 3, so clearSaved has to reset row 3.
		select(board, R.string.setRingtoneItem, 2);
		board.clearSaved();
		assertEquals(0, isSaved(board, 3));

		select(board, R.string.assignContactItem, 0);
		Intent choose = shadowOf(board).getNextStartedActivity();
		assertEquals(ChooseContactActivity.class.getName(), choose.getComponent().getClassName());
		// The ringtone actions above made two inserts into Host, so this is the third and gets id
		// 3.
		assertTrue(choose.getDataString().endsWith("/audio/media/3"));
	}

	@Test
	public void optionsMenuOpensScreens() {
		RingtonePickerActivity board = acceptedBoard();
		Menu menu = new RoboMenu(board);
		board.onCreateOptionsMenu(menu);
		// Creating the options menu vibrates for 30 ms.
		assertEquals(30, shadowOf((Vibrator) board.getSystemService(Vibrator.class)).getMilliseconds());
		Class<?>[] screens = { RingtonePreferences.class, CrossPromotionActivity.class, TermsActivity.class };
		// Menu items 0 to 2 open, in order, preferences, cross promotion and terms.
		for (int i = 0; i < 3; i++) {
			board.onOptionsItemSelected(menu.getItem(i));
			Intent intent = shadowOf(board).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
		select(board, R.string.informationItem, 4);
		assertEquals("content://com.acmeaudio.policesb.provider/ringtones/5",
				shadowOf(board).getNextStartedActivity().getDataString());
		select(board, R.string.editItem, 0);
		Intent edit = shadowOf(board).getNextStartedActivity();
		assertEquals(RingtoneEditActivity.class.getName(), edit.getComponent().getClassName());
		// Editing position 0 hands over a file named after the sound's title, Police Siren.
		assertEquals("Police Siren.m4a", new File(edit.getData().getPath()).getName());
	}

	@Test
	public void providerQueriesAndUpdatesRows() {
		RingtonePickerActivity board = acceptedBoard();
		Cursor row = board.getContentResolver().query(ContentUris.withAppendedId(RingtoneContract.CONTENT_URI, 4),
				RingtoneContract.allColumns, null, null, null);
		assertEquals(1, row.getCount());
		row.moveToFirst();
		// Column 6 is the title of ring 4 and column 9 starts out null.
		assertEquals("Hi-Lo", row.getString(6));
		assertTrue(row.isNull(9));
		ContentValues values = new ContentValues();
		values.put("my_rating", 5);
		// With no selection an update touches all 27 rows; with an id in the uri it touches one.
		assertEquals(27, board.getContentResolver().update(RingtoneContract.CONTENT_URI, values, null, null));
		assertEquals(1, board.getContentResolver().update(ContentUris.withAppendedId(RingtoneContract.CONTENT_URI, 4),
				values, null, null));
	}
}
