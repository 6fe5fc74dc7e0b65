/*
 * Preference screen built from an XML resource. Every time it starts, it writes the system default
 * ringtone, notification and alarm URIs into the "ringtone", "notification" and "alarm" keys of
 * the default shared preferences.
 */
package com.mivera.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.mivera.android.DimenIds;
import com.mivera.android.LayoutIds;

public class RingtonePreferences extends PreferenceActivity
{
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Preferences come from the XML resource whose id is held in DimenIds.preferences.
    addPreferencesFromResource(DimenIds.preferences);
    setContentView(LayoutIds.preferences);
  }
  
  /**
   * Returning false keeps the system search UI from opening here.
   */
  public boolean onSearchRequested()
  {
    return false;
  }
  
  /**
   * Because this runs in onStart, any value stored under these three keys is replaced by the
   * system default URI string each time the screen becomes visible.
   */
  public void onStart()
  {
    super.onStart();

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
  
    SharedPreferences.Editor prefEntryEditor = preferences.edit();
   
    prefEntryEditor.putString("ringtone", Settings.System.DEFAULT_RINGTONE_URI.toString());
    prefEntryEditor.putString("notification", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    prefEntryEditor.putString("alarm", Settings.System.DEFAULT_ALARM_ALERT_URI.toString());
    
    // commit writes synchronously and returns whether it succeeded; the result is not checked.
    prefEntryEditor.commit();
  }
}
