/*
 * Asks the user to choose a license for an upload. A radio group maps the checked button to one of
 * three license strings held in selectedLicense, which starts as "no-rights-reserved". The terms,
 * privacy, accept and decline buttons go to separate listener classes, each given this activity.
 * showPage opens a URL in a full-screen web dialog and stores it in dialog.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;

public class UploadDialogActivity extends Activity implements
	RadioGroup.OnCheckedChangeListener
{
	private static final String[] licenseValues =
	{ "cc-by", "cc-by-nd", "no-rights-reserved" };
	String selectedLicense = "no-rights-reserved";
	Dialog dialog;

	// Shows the given page in a full-screen web dialog.
	static void showPage(UploadDialogActivity activity, String url)
	{
		// Each call replaces the stored dialog with a new one.
		activity.dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		activity.dialog.setContentView(LayoutIds.webDialog);
		activity.dialog.show();
		((WebView) activity.dialog.findViewById(ViewIds.webView)).loadUrl(url);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any id other than the two CC buttons falls through to "no-rights-reserved". That
		// includes -1, which the group reports when its selection is cleared.
		if (checkedId == ViewIds.licenseCcByButton)
		{
			selectedLicense = licenseValues[0];
		}
		else if (checkedId == ViewIds.licenseCcByNdButton)
		{
			selectedLicense = licenseValues[1];
		}
		else
		{
			selectedLicense = licenseValues[2];
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.uploadDialog);

		((TextView) findViewById(ViewIds.uploadMessageText)).setText(
				getString(RingtoneDataIds.uploadLicenseText));

		findViewById(ViewIds.termsLinkButton)
				.setOnClickListener(new UploadTermsLinkClickListener(this));

		((RadioGroup) findViewById(ViewIds.licenseGroup)).setOnCheckedChangeListener(this);

		findViewById(ViewIds.privacyLinkButton)
				.setOnClickListener(new UploadPrivacyLinkClickListener(this));

		findViewById(ViewIds.acceptButton)
				.setOnClickListener(new LicenseResultClickListener(this));

		findViewById(ViewIds.declineButton)
				.setOnClickListener(new UploadCancelClickListener(this));
	}
}
