/*
 * Turns two contact columns into icon visibility for the contact list. custom_ringtone shows its
 * icon only when the value is non-empty, and starred only when the value is "1". For any other
 * column setViewValue returns false, so SimpleCursorAdapter binds it in the default way, such as
 * display_name into the name text. Hidden icons use INVISIBLE, which keeps their layout space.
 */
package com.mivera.android.activity;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

final class ContactViewBinder implements SimpleCursorAdapter.ViewBinder
{
  final ChooseContactActivity activity;
  
  ContactViewBinder(ChooseContactActivity chooseContactActivity)
  {
    activity = chooseContactActivity;
  }
  
  public final boolean setViewValue(View view, Cursor cursor, int columnIndex)
  {
    String columnName = cursor.getColumnName(columnIndex);
    String value = cursor.getString(columnIndex);
    boolean isHandled = true;
    if (columnName.equals("custom_ringtone"))
    {
      if ((value != null) && (value.length() > 0)) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.INVISIBLE);
      }
    }
    else if (columnName.equals("starred"))
    {
      if ((value != null) && (value.equals("1"))) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.INVISIBLE);
      }
    }
    else {
      isHandled = false;
    }
    return isHandled;
  }
}
