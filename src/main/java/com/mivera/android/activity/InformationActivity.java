/*
 * Shows the details of one ringtone whose content URI arrives as the intent's data. It queries
 * detailColumns, puts the title, submitter, license and upload date into resource format strings,
 * and fills the layout with them and the ringtone's image. A tap anywhere on the info layout
 * finishes the activity through onClick, and the OK button gets its own InfoFinishClickListener.
 * If the URI matches no row, it logs a warning and finishes before any layout is set.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.MessageFormat;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;
import com.mivera.android.data.RingtoneColumns;

public class InformationActivity extends Activity implements View.OnClickListener
{
  private Uri ringtoneUri;
  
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
    // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
    Cursor cursor = managedQuery(this.ringtoneUri, RingtoneColumns.detailColumns, 
                                 null, null, null);
    if (!cursor.moveToFirst())
    {
      Log.w("Information", 
            "Ringtone URI doesn't exist in the database.");
      finish();
      return;
    }
    // These indices follow the order of detailColumns: 2 is image_id, 3 title, 4 submitted_by, 5
    // license and 6 uploaded_on. Reordering that array shifts every read below.
    int imageId = cursor.getInt(2);
    // MessageFormat puts the column value into the format string's placeholders.
    String title = MessageFormat.format(getString(RingtoneDataIds.titleFormat), 
                                        cursor.getString(3));
    String submittedBy = 
      MessageFormat.format(getString(RingtoneDataIds.submittedByFormat), 
                           cursor.getString(4));
    String license = MessageFormat.format(getString(RingtoneDataIds.licenseFormat), 
                                          cursor.getString(5));
    String uploadedOn = MessageFormat.format(getString(RingtoneDataIds.uploadedOnFormat), 
                                             cursor.getString(6));
    Window window = getWindow();
    // Window features must be requested before setContentView, or Android throws. This is why the
    // layout is set only afterwards and the left icon drawable only at the end.
    window.requestFeature(Window.FEATURE_LEFT_ICON);
    setTitle(RingtoneDataIds.informationTitle);
    setContentView(LayoutIds.information);
    
    LinearLayout infoView = (LinearLayout)findViewById(ViewIds.infoLayout);
    infoView.setOnClickListener(this);
    ImageView infoIcon = (ImageView)infoView.findViewById(ViewIds.infoIcon);
    TextView infoTitle = (TextView)infoView.findViewById(ViewIds.infoTitle);
    TextView infoSubmittedBy = (TextView)infoView.findViewById(
            ViewIds.infoSubmittedBy);
    TextView infoLicense = (TextView)infoView.findViewById(ViewIds.infoLicense);
    TextView infoUploadedOn = (TextView)infoView.findViewById(
            ViewIds.infoUploadedOn);
    Button button = (Button)infoView.findViewById(ViewIds.infoOkButton);
    // image_id is used directly as a drawable resource id.
    infoIcon.setImageResource(imageId);
    infoTitle.setText(title);
    infoSubmittedBy.setText(submittedBy);
    infoLicense.setText(license);
    infoUploadedOn.setText(uploadedOn);
    button.setOnClickListener(new InfoFinishClickListener(this));
    window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, 
                                      android.R.drawable.ic_dialog_info);
  }
}
