/*
 * Shows a ringtone's icon and title from its content URI and downloads the waveform image named by
 * the row's waveform_url. The query uses allColumns. If no row matches, the activity logs a
 * warning and finishes. The layout appears at once; the waveform image is set later from a
 * background thread, and only if the download decodes. A tap on the info layout finishes the
 * activity through onClick, and the OK button gets InfoCloseClickListener.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;
import com.mivera.android.data.RingtoneColumns;

public class SimpleInformationActivity extends Activity implements
	View.OnClickListener
{
	private Uri ringtoneUri;

	@Override
	public void onClick(View v)
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		ringtoneUri = intent.getData();
		Cursor cursor = managedQuery(this.ringtoneUri, RingtoneColumns.allColumns, null,
				null, null);
		if (!cursor.moveToFirst())
		{
			Log.w("Information", "Ringtone URI doesn't exist in the database.");
			finish();
			return;
		}
		// These indices follow allColumns: 2 is image_id, 6 title and 9 waveform_url. In
		// InformationActivity, title sits at 3 because that screen uses detailColumns.
		int imageId = cursor.getInt(2);
		String title = MessageFormat.format(getString(RingtoneDataIds.titleFormat), cursor.getString(6));
		String waveformUrl = cursor.getString(9);
		Window window = getWindow();
		// The feature must be requested before setContentView is called.
		window.requestFeature(Window.FEATURE_LEFT_ICON);
		setTitle(RingtoneDataIds.informationTitle);
		setContentView(LayoutIds.simpleInformation);
		LinearLayout infoView = (LinearLayout) findViewById(ViewIds.infoLayout);
		infoView.setOnClickListener(this);

		ImageView infoIcon = (ImageView) infoView.findViewById(ViewIds.infoIcon);

		ImageView waveformImage = (ImageView) infoView.findViewById(ViewIds.waveformImage);

		TextView infoTitle = (TextView) infoView.findViewById(ViewIds.infoTitle);

		Button button = (Button) infoView.findViewById(ViewIds.infoOkButton);
		// The fetch runs on its own thread, since the main thread may not use the network. Any
		// failure while fetching or decoding is logged and the screen still shows, without the
		// waveform. This includes a null or malformed waveform_url.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					URL url = new URL(waveformUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					conn.getContentLength();
					InputStream is = conn.getInputStream();

					// decodeStream returns null for data it cannot decode, and then nothing is
					// posted.
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					conn.disconnect();
					if (bitmap != null)
					{
						// post runs the setter on the UI thread, the only thread allowed to change
						// views.
						waveformImage.post(() -> waveformImage.setImageBitmap(bitmap));
					}
				}
				catch (Exception e)
				{
					Log.e("simpleInformationDialog", e.getMessage(), e);
				}
			}
		}.start();
		infoIcon.setImageResource(imageId);
		infoTitle.setText(title);

		button.setOnClickListener(new InfoCloseClickListener(this));

		window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
	}
}
