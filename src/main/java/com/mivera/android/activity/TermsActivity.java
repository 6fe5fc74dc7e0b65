/*
 * Shows the app's terms in one of two ways. When the "extra.show.terms" extra is true, it loads a
 * web page in a full-screen dialog. Otherwise it shows the bundled terms text with terms-link,
 * privacy-link, accept and decline buttons, each handled by its own listener class. The accept
 * listener also gets the default shared preferences. The "extra.app.version" extra is stored in
 * appVersion in both cases.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.mivera.android.ColorIds;
import com.mivera.android.LayoutIds;
import com.mivera.android.ViewIds;

public class TermsActivity extends Activity
{
  private Dialog dialog;
  String appVersion;
  
  // Reads the bundled terms text; returns an empty string if it cannot be read.
  private static CharSequence readTermsText(Activity activity)
  {
    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new InputStreamReader(activity.getResources()
                                                            .openRawResource(
                                                              ColorIds.terms)));
      StringBuilder buffer = new StringBuilder();
      String line;
      while ((line = in.readLine()) != null) {
        buffer.append(line).append('\n');
      }
      // The StringBuilder itself is returned as the CharSequence.
      return buffer;
    }
    catch (IOException e)
    {
      return "";
    }
    finally
    {
      if (in != null) {
        try
        {
          in.close();
        }
        catch (IOException ignored) {}
      }
    }
  }
  
  /**
   * Each call builds a new full-screen dialog and keeps only the latest one in the dialog field.
   * The WebView is looked up inside the dialog's content, not in the activity's layout.
   */
  void showTermsPage(String url)
  {
    dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setContentView(LayoutIds.webDialog);
    dialog.show();
    WebView webView = (WebView)dialog.findViewById(ViewIds.webView);
    webView.loadUrl(url);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.terms);
    Intent intent = getIntent();
    appVersion = intent.getStringExtra("extra.app.version");
    if (intent.getBooleanExtra("extra.show.terms", false))
    {
      // On this path the activity's own terms text and buttons get no content or listeners.
      showTermsPage("http://www.vendor.example/legal/terms.html");
    }
    else
    {
      SharedPreferences preferences = 
        PreferenceManager.getDefaultSharedPreferences(this);
      TextView viewTerms = (TextView)findViewById(ViewIds.termsText);
      viewTerms.setText(readTermsText(this));
      findViewById(ViewIds.termsLinkButton).setOnClickListener(
        new TermsLinkClickListener(this));
      findViewById(ViewIds.privacyLinkButton).setOnClickListener(
        new PrivacyLinkClickListener(this));
      findViewById(ViewIds.acceptButton).setOnClickListener(
        new AcceptTermsClickListener(this, preferences));
      findViewById(ViewIds.declineButton).setOnClickListener(
        new DeclineTermsClickListener(this));
    }
  }
}
