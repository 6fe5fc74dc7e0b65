/*
 * Lets the user rate one ringtone. onCreate reads the ringtone's id, its average rating and the
 * user's rating through ratingColumns, shows both ratings as "label value/5.0", and wires up
 * cancel, submit and a rating bar; the submit button starts disabled. submitRating starts a
 * RatingSubmitTask with the app id, ringtone id and rating and keeps it in ratingTask.
 * clearRatingTask resets that field, and onDestroy cancels a task that is still running. The app
 * id and rating service URI come from intent extras, and the app id defaults to 0.
 */
package com.mivera.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivera.android.LayoutIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.ViewIds;
import com.mivera.android.data.RingtoneColumns;

public class RatingDialog extends Activity
{
  private RatingBar ratingBar;
  int appId;
  String ratingServiceUri;
  float averageRating;
  int userRating;
  private TextView averageRatingText;
  TextView userRatingText;
  Uri ringtoneUri;
  AsyncTask ratingTask;
  Button submitButton;
  
  // Starts the background task that submits the rating, showing a progress dialog.
  static void submitRating(RatingDialog dialog, int ringtoneId, int rating)
  {
    // RatingSubmitTask receives these values in this order: app id, ringtone id, rating.
    Integer[] params = { dialog.appId, ringtoneId, rating };
    // Keeping the returned task lets onDestroy cancel it if the activity goes away mid-submit.
    dialog.ratingTask = new RatingSubmitTask(dialog, new ProgressDialog(dialog)).execute(params);
  }
  
  /**
   * Once the field is null, onDestroy has nothing to cancel.
   */
  static void clearRatingTask(RatingDialog dialog)
  {
    dialog.ratingTask = null;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(getString(RingtoneDataIds.myRatingLabel));
    setContentView(LayoutIds.ratingDialog);
    Intent intent = getIntent();
    ringtoneUri = intent.getData();
    appId = intent.getIntExtra("extra.app.id", 0);
    ratingServiceUri = 
      intent.getStringExtra("extra.rating.service.uri");
    Cursor cursor = managedQuery(this.ringtoneUri, RingtoneColumns.ratingColumns, 
                                 null, null, null);
    if (!cursor.moveToFirst())
    {
      Log.w("RatingDialogActivity", 
            "Ringtone URI doesn't exist in the database.");
      finish();
      return;
    }
    // These indices follow ratingColumns: 0 is _id, 1 rating and 2 my_rating.
    int ringtoneId = cursor.getInt(0);
    averageRating = cursor.getFloat(1);
    userRating = cursor.getInt(2);
    averageRatingText = ((TextView)findViewById(ViewIds.averageRatingText));
    StringBuilder sb = new StringBuilder();
    // The float 5.0F prints as "5.0", so an average of 3.5 reads "label 3.5/5.0".
    sb.append(getString(RingtoneDataIds.averageRatingLabel)).append(" ").append(averageRating).append("/").append(5.0F);
    averageRatingText.setText(sb);
    userRatingText = ((TextView)findViewById(ViewIds.myRatingText));
    sb = new StringBuilder();
    // userRating is an int, so a rating of 4 reads "label 4/5.0".
    sb.append(getString(RingtoneDataIds.myRatingLabel)).append(" ").append(userRating).append("/").append(5.0F);
    userRatingText.setText(sb.toString());
    findViewById(ViewIds.ratingCancelButton).setOnClickListener(new RatingCloseClickListener(
            this));
    submitButton = ((Button)findViewById(ViewIds.ratingSubmitButton));
    submitButton.setOnClickListener(new RatingSubmitClickListener(this, ringtoneId));
    submitButton.setEnabled(false);
    ratingBar = ((RatingBar)findViewById(ViewIds.ratingBar));
    ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(
            this));
    // The listener is attached first, so it also receives this initial value, reported as not
    // coming from the user.
    ratingBar.setRating(userRating);
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    // Only a task that has not finished is cancelled; cancel(true) may interrupt its thread.
    if ((ratingTask != null) && 
      (ratingTask.getStatus() != AsyncTask.Status.FINISHED)) {
      ratingTask.cancel(true);
    }
  }
}
