/*
 * Exposes the ringtones table through a content provider that only reads and updates rows,
 * addressed either as the whole table or as one row by _id. Every URI passes through the shared
 * UriMatcher: where and whereArgs turn a row URI into an _id filter, and an unknown URI is
 * rejected before the database is touched. query rewrites requested columns that the table lacks
 * into NULL columns, and it watches the URI that update later notifies. insert and delete always
 * throw.
 */
package com.solteno.policesb;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Serves the ringtones table as content://com.acmeaudio.policesb.provider/ringtones and
 * ringtones/#: query and update.
 */
public final class RingtonesProvider extends ContentProvider {

	/**
	 * Code 1 is the whole table and code 2 is one row; where and whereArgs both rely on these two
	 * numbers.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Columns of RingtoneColumns.allColumns that the table doesn't hold; a query gets them as NULL.
	 */
	private static final List<String> ABSENT_COLUMNS = Arrays.asList("is_favorite", "uri", "waveform_url");

	static {
		// Both patterns take their authority from RingtoneContract.CONTENT_URI, so the matcher
		// follows any change made there.
		MATCHER.addURI(RingtoneContract.CONTENT_URI.getAuthority(), "ringtones", 1);
		MATCHER.addURI(RingtoneContract.CONTENT_URI.getAuthority(), "ringtones/#", 2);
	}

	/**
	 * Set in onCreate, which runs before any query or update, and opened lazily by the helper on
	 * first use.
	 */
	private RingtonesDatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new RingtonesDatabaseHelper(getContext());
		return true;
	}

	// A row URI selects its _id alone; the caller's selection is left out.
	private static String where(Uri uri, String selection) {
		// Any URI that matches neither pattern throws here; query and update call this before
		// whereArgs, so no SQL runs for such a URI.
		switch (MATCHER.match(uri)) {
			case 1:
				return selection;
			case 2:
				return "_id = ?";
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		// For a row URI such as ringtones/7 the single argument is "7", which binds the "_id = ?"
		// placeholder from where; a table URI passes the caller's arguments through unchanged.
		return MATCHER.match(uri) == 2 ? new String[] { uri.getLastPathSegment() } : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// The array is cloned so that the rewrite below does not change the array the caller
		// passed in; a null projection stays null and selects every column.
		String[] columns = projection == null ? null : projection.clone();
		for (int i = 0; columns != null && i < columns.length; i++) {
			if (ABSENT_COLUMNS.contains(columns[i])) {
				// For example, the projection {"_id", "uri"} becomes {"_id", "NULL AS uri"}, so
				// SQLite returns a uri column holding NULL in every row.
				columns[i] = "NULL AS " + columns[i];
			}
		}
		Cursor cursor = helper.getReadableDatabase().query("ringtones", columns,
				where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
		// Registering the cursor on the request URI lets the notifyChange in update reach cursors
		// that are watching it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update("ringtones", values, where(uri, selection),
				whereArgs(uri, selectionArgs));
		// Notification happens even when count is 0; an unknown URI has already thrown in where,
		// so in that case there is neither an update nor a notification.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("The ringtones are fixed");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The ringtones are fixed");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
