/*
 * Lists the device's contacts so the user can give one of them the ringtone whose URI arrives as
 * the launching intent's data. onCreate runs an unfiltered queryContacts and binds the cursor to a
 * SimpleCursorAdapter, with ContactViewBinder controlling the ringtone and star icons. Each edit
 * of the search box runs the query again with a name filter and swaps in the new cursor.
 * assignRingtone reads whatever row the adapter's cursor is positioned on, so the cursor must be
 * moved to the chosen row before it is called. If the contacts query throws SecurityException,
 * adapter stays null and typing in the search box does nothing.
 */
package com.mivera.android.activity;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;

public class ChooseContactActivity extends ListActivity implements TextWatcher
{
  /**
   * Null when the contacts query in onCreate failed; afterTextChanged checks for this.
   */
  SimpleCursorAdapter adapter;
  private TextView searchBox;
  /**
   * Set from the intent data in onCreate and written to the chosen contact by assignRingtone.
   */
  Uri ringtoneUri;
  
  /**
   * A null or empty query sets no selection, so every contact is returned. Otherwise the text is
   * wrapped as a bind argument, so "ab" becomes "%ab%" and matches any display name containing
   * "ab". managedQuery ties the returned cursor to this activity's lifecycle.
   */
  private Cursor queryContacts(String query)
  {
    String where = null;
    String[] whereArgs = null;
    if ((query != null) && (query.length() > 0))
    {
      where = "(DISPLAY_NAME LIKE ?)";
      whereArgs = new String[] { "%" + query + "%" };
    }
    // _id is required by SimpleCursorAdapter, and custom_ringtone, starred and display_name are
    // the columns bound in onCreate; the other two columns only feed the sort order.
    String[] projection = new String[6];
    projection[0] = "_id";
    projection[1] = "custom_ringtone";
    projection[2] = "display_name"; 
    projection[3] = "last_time_contacted";
    projection[4] = "starred";
    projection[5] = "times_contacted";
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    // Starred contacts come first, then contacts reached most often, then the most recent, and
    // finally names in alphabetical order.
    String sortOrder = "STARRED DESC, TIMES_CONTACTED DESC, LAST_TIME_CONTACTED DESC, DISPLAY_NAME ASC";
    return managedQuery(uri, projection, where, whereArgs, sortOrder);
  }
  
  // Assigns the ringtone to the contact at the adapter cursor's current position and closes the list.
  static void assignRingtone(ChooseContactActivity activity)
  {
    Cursor cursor = activity.adapter.getCursor();
    String contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
    // Builds the single contact's row URI from its id, so the update below changes only that
    // contact.
    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
    ContentValues values = new ContentValues();
    values.put("custom_ringtone", activity.ringtoneUri.toString());
    activity.getContentResolver().update(uri, values, null, null);
    // The message is the resource text followed directly by the name; no separator is added here.
    Toast.makeText(activity, activity.getResources().getText(RingtoneDataIds.contactRingtoneSetMessage) + displayName, Toast.LENGTH_SHORT).show();
    activity.finish();
  }
  
  public void afterTextChanged(Editable s)
  {
    String query = searchBox.getText().toString();
    // Each edit runs a new query; changeCursor closes the cursor it replaces. Without contacts
    // permission there is no adapter, and nothing to query.
    if (adapter != null) {
      adapter.changeCursor(queryContacts(query));
    }
  }
  
  /**
   * Only afterTextChanged acts on edits; this callback and onTextChanged are left empty.
   */
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(RingtoneDataIds.chooseContactTitle);
    Intent intent = getIntent();
    // ringtoneUri keeps the intent data that assignRingtone later stores as the contact's
    // custom_ringtone.
    ringtoneUri = intent.getData();
    setContentView(LayoutIds.chooseContact);
    try
    {
      Cursor cursor = queryContacts("");
      // The from and to arrays pair up by index: custom_ringtone goes to the ringtone icon,
      // starred to the star icon, and display_name to the name view.
      String[] from = { "custom_ringtone", "starred", "display_name" };
      int[] to = { ViewIds.contactRingtoneIcon, ViewIds.contactStarIcon, ViewIds.contactName };
      adapter = new SimpleCursorAdapter(this, LayoutIds.contactListItem, cursor, from, to);
      adapter.setViewBinder(new ContactViewBinder(this));
      setListAdapter(adapter);
      getListView().setOnItemClickListener(new ChooseContactItemClickListener(this));
    }
    catch (SecurityException e)
    {
      Log.e("ChooseContactActivity", e.toString());
    }
    // The search box is optional in the layout, so the listener is attached only when the view
    // exists.
    searchBox = ((TextView)findViewById(ViewIds.contactSearch));
    if (searchBox != null) {
      searchBox.addTextChangedListener(this);
    }
  }
  
  /**
   * Returning false keeps the system search UI from opening on this screen.
   */
  public boolean onSearchRequested()
  {
    return false;
  }
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
