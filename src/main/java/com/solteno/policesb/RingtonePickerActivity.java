/*
 * Loads the catalog rows from the provider in onCreate and shows each row's icon and title; a tap
 * previews that row's raw sound. Context actions first copy the row's raw resource to app storage.
 * Edit passes the file to RingtoneEditActivity, while the ringtone and contact actions also insert
 * it into the media store and pass on the returned URI. The shared cursor is moved by each handler
 * before its columns are read.
 */
package com.solteno.policesb;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.mivera.android.RingtoneDataIds;
import com.mivera.android.activity.ChooseContactActivity;
import com.mivera.android.activity.CrossPromotionActivity;
import com.mivera.android.activity.RingtoneEditActivity;
import com.mivera.android.activity.RingtonePreferences;
import com.mivera.android.activity.TermsActivity;
import com.mivera.android.activity.syncbase.SyncBaseActivity;
import com.mivera.android.util.MessageUtil;
import com.mobclix.android.sdk.MobclixAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The soundboard: lists the bundled sounds, previews one on a tap and offers information, rating,
 * ringtone and contact actions in each row's context menu.
 */
public class RingtonePickerActivity extends SyncBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The provider's rows in _id order; columns 0 _id, 1 raw_id, 2 image_id, 3 title.
	 */
	Cursor cursor;

	public RingtonePickerActivity() {
		super(RingtoneContract.CONTENT_URI);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone_picker);
		((MobclixAdView) findViewById(R.id.adView)).addMobclixAdViewListener(this);
		try {
			// The package looked up is this app's own, so NameNotFoundException is not expected
			// and is rethrown unchecked.
			requireTerms(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// managedQuery ties the cursor to the activity's lifecycle. Sorting by _id keeps list
		// positions equal to cursor positions.
		cursor = managedQuery(baseUri, new String[] { "_id", "raw_id", "image_id", "title" }, null, null, "_id");
		ListView list = (ListView) findViewById(android.R.id.list);
		// SimpleCursorAdapter treats the numeric image_id as an image resource id, and it takes
		// item ids from the _id column.
		list.setAdapter(new SimpleCursorAdapter(this, R.layout.ringtone_row, cursor,
				new String[] { "image_id", "title" }, new int[] { R.id.rowIcon, R.id.rowTitle }));
		list.setOnItemClickListener(this);
		registerForContextMenu(list);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Called directly rather than posted, so it finishes before onStop returns.
		new DeactivateRunnable(this).run();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		cursor.moveToPosition(position);
		// Column 1 is raw_id, the resource to preview; the row's rowStatus icon goes with it.
		playPreview((ImageView) view.findViewById(R.id.rowStatus), cursor.getInt(1));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// String resource ids double as the item ids that onContextItemSelected compares against.
		menu.add(0, R.string.informationItem, 0, R.string.informationItem);
		menu.add(0, R.string.rateItem, 0, R.string.rateItem);
		menu.add(0, R.string.setRingtoneItem, 0, R.string.setRingtoneItem);
		menu.add(0, R.string.assignContactItem, 0, R.string.assignContactItem);
		menu.add(0, R.string.editItem, 0, R.string.editItem);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// info.id is the row's _id from the adapter, while info.position locates the row in the
		// cursor.
		int id = (int) info.id;
		int itemId = item.getItemId();
		if (itemId == R.string.informationItem) {
			openInformation(id);
		} else if (itemId == R.string.rateItem) {
			openRating(id, getString(R.string.ratingServiceUri));
		} else if (itemId == R.string.editItem) {
			File file = writeClip(info.position);
			if (file != null) {
				startActivity(new Intent(this, RingtoneEditActivity.class).setData(Uri.fromFile(file)));
			}
		} else {
			// Set-ringtone and assign-contact arrive here. writeClip moves the cursor to this row,
			// and getString(3) below relies on that for the title.
			File file = writeClip(info.position);
			Uri uri = file == null ? null : saveToMediaStore(file, cursor.getString(3));
			// Covers both a failed copy and a failed insert; the error toast comes only from
			// writeClip.
			if (uri == null) {
				return true;
			}
			if (itemId == R.string.setRingtoneItem) {
				setSaved(id);
				Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
				// Opens the system ringtone picker with the new clip preselected; 999 tags its
				// result.
				startActivityForResult(intent, 999);
			} else {
				// Of the added items, only assignContactItem is left to reach this branch.
				startActivity(new Intent(this, ChooseContactActivity.class).setData(uri));
			}
		}
		return true;
	}

	/**
	 * Writes the clip of the row at the position to a file named after its title in the app's
	 * ringtones folder; null when it can't be written.
	 */
	private File writeClip(int position) {
		cursor.moveToPosition(position);
		// The row's title becomes the file name; FileOutputStream replaces any file already there.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES), cursor.getString(3) + ".m4a");
		try (InputStream in = getResources().openRawResource(cursor.getInt(1));
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the copy.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			MessageUtil.showMessage(this, getString(RingtoneDataIds.saveErrorMessage));
			return null;
		}
		return file;
	}

	/** Adds the written clip to the media store as a ringtone. */
	private Uri saveToMediaStore(File file, String title) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
		values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
		// getContentUriForPath picks the external or internal audio table from the path. A null
		// result from insert makes the caller stop.
		return getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.settingsItem) {
			startActivity(new Intent(this, RingtonePreferences.class));
		} else if (itemId == R.id.moreAppsItem) {
			startActivity(new Intent(this, CrossPromotionActivity.class));
		} else if (itemId == R.id.termsItem) {
			startActivity(new Intent(this, TermsActivity.class).putExtra("extra.show.terms", true));
		} else {
			// Items not handled here go to the superclass.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
