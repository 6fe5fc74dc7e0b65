/*
 * Creates and upgrades the SQLite ringtones table. When the database is first created, onCreate
 * seeds one row per bundled sound. Each sound is paired with its image by array position, and the
 * text columns come from the JSON index that loadIndex reads from assets. An upgrade drops the
 * table and seeds it again.
 */
package com.solteno.policesb;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivera.android.data.RingtoneColumns;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RingtonesDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Static so that the static loadIndex can reach the assets; each constructor call overwrites
	 * it, so the most recently created helper supplies the context.
	 */
	private static Context appContext;
	/**
	 * Constructor. Create a helper object to create, open, and/or manage a
	 * database. The database is not actually created or opened until one of
	 * {@link #getWritableDatabase} or {@link #getReadableDatabase} is called.
	 * 
	 * @param context to use to open or create the database
	 */
	public RingtonesDatabaseHelper(Context context) {
		super(context, "acmeaudio.db", null, 2);
		appContext = context;
	} // constructor


	/**
	 * Maps each object in the index.json asset by its "id" value. On an I/O or JSON error it logs
	 * and returns only the entries read before the error, possibly none, so callers must cope with
	 * missing ids.
	 */
	private static Map<Integer, JSONObject> loadIndex() {		
		Map<Integer, JSONObject> resultMap = new HashMap<>();
		try (InputStream stream = appContext.getAssets().open("index.json")) {
			byte[] buffer = new byte[stream.available()];
			while(stream.read(buffer) != -1);
			String json = new String(buffer);
			JSONArray objArray = new JSONArray(json);
			JSONObject obj = null;
			for(int i = 0; i < objArray.length(); i++) {
				obj = objArray.getJSONObject(i);
				resultMap.put(obj.getInt("id"), obj);
			}
		}
		catch(IOException ex) {
			Log.e("RingtonesOpenHelper", ex.getLocalizedMessage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultMap;
	} // loadIndex
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		
		db.execSQL(" CREATE TABLE IF NOT EXISTS ringtones (_id INTEGER NOT NULL,raw_id INTEGER,image_id INTEGER,rating REAL,my_rating INTEGER,is_saved INTEGER,title TEXT,license TEXT,submitted_by TEXT,uploaded_on TEXT, PRIMARY KEY ( _id ), UNIQUE ( _id ))");

		// pre-populate with the bundled audio files, images and metadata
		int[] ringtoneIds = new int[] {
				R.raw.sb1, R.raw.sb2, R.raw.sb3, R.raw.sb4, R.raw.sb5,			// sounds 1 - 5 
				R.raw.sb6, R.raw.sb7, R.raw.sb8, R.raw.sb9, R.raw.sb10,			// sounds 6 - 10 
				R.raw.sb11, R.raw.sb12, R.raw.sb13, R.raw.sb14, R.raw.sb15,		// sounds 11 - 15
				R.raw.sb16, R.raw.sb17, R.raw.sb18, R.raw.sb19, R.raw.sb20,		// sounds 16 - 20
				R.raw.sb21, R.raw.sb22, R.raw.sb23, R.raw.sb24, R.raw.sb25,		// sounds 21 - 25
				R.raw.sb26, R.raw.sb27 };										// sounds 26 - 27

		// Must line up with ringtoneIds by position, because the loop reads both arrays with the
		// same index and runs for ringtoneIds.length.
		int [] imageIds = new int[] {
				R.drawable.sb1, R.drawable.sb2, R.drawable.sb3, R.drawable.sb4,R.drawable.sb5,
				R.drawable.sb6, R.drawable.sb7, R.drawable.sb8, R.drawable.sb9, R.drawable.sb10,
				R.drawable.sb11, R.drawable.sb12, R.drawable.sb13, R.drawable.sb14, R.drawable.sb15,
				R.drawable.sb16, R.drawable.sb17, R.drawable.sb18, R.drawable.sb19, R.drawable.sb20,
				R.drawable.sb21, R.drawable.sb22, R.drawable.sb23, R.drawable.sb24, R.drawable.sb25,
				R.drawable.sb26, R.drawable.sb27};
		
		Map<Integer, JSONObject> indexMap = loadIndex();

		try {
			ContentValues initialValues = new ContentValues(RingtoneColumns.allColumns.length);
			JSONObject obj = null;
			// All rows are inserted in one transaction. If getString throws for a missing key, or
			// an SQLException occurs, setTransactionSuccessful is skipped and endTransaction rolls
			// back every insert, leaving the table empty.
			db.beginTransaction();
			int length = ringtoneIds.length;
			for(int i = 0; i < length; i++) {
				// Row index i becomes _id i+1 and looks up the index entry with that id; for
				// example, i = 0 gives _id 1, the first sound and image, and index id 1.
				obj = indexMap.get(i+1);					
				initialValues.put("_id", i+1);
				initialValues.put("raw_id", ringtoneIds[i]);
				initialValues.put("image_id", imageIds[i]);
				initialValues.put("rating", 0.0f);
				initialValues.put("my_rating", 0);
				initialValues.put("is_saved", 0);
				// Without an index entry, title, submitted_by, license and uploaded_on stay null
				// for this row.
				if(obj != null) {
					initialValues.put("title", obj.getString("name"));
					initialValues.put("submitted_by", obj.getString("submitted_by"));
					initialValues.put("license", obj.getString("license"));
					initialValues.put("uploaded_on", obj.getString("uploaded_on"));
				}
				db.insert("ringtones", "_id", initialValues);
				// Clearing keeps the previous row's text values from carrying into a row whose
				// index entry is missing.
				initialValues.clear();
			} // for each
			db.setTransactionSuccessful();
		} // try
		catch(SQLException sqlex) {
			Log.e("RingtonesOpenHelper", "Cannot initialize the ringtones table.");
		} // catch
		catch(JSONException jsonex) {
			Log.e("RingtonesOpenHelper", jsonex.getLocalizedMessage());
		} // catch
		finally {
			db.endTransaction();
		} // finally
		
	} // onCreate()
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		Log.w("RingtonesOpenHelper", "Upgrading database from version " +
						oldVersion + " to " + newVersion + ", which will destroy all old data");
		// This discards user values such as my_rating and is_saved before onCreate seeds the table
		// again.
		db.execSQL(" DROP TABLE IF EXISTS ringtones");
		onCreate(db);
	} // onUpgrade

}
