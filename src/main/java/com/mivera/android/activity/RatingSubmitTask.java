/*
 * Sends a rating to the rating service and stores the returned average. onPreExecute shows a
 * progress dialog. doInBackground then issues an HTTP GET built from three integers and, on
 * success, writes the average and the user's own rating to the dialog's ringtone row through the
 * content resolver. onPostExecute runs on the UI thread: it clears the dialog's task reference,
 * reports the outcome in a toast and finishes the dialog. A result of 0.0 serves as the failure
 * signal throughout.
 */
package com.mivera.android.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivera.android.RingtoneDataIds;
import com.mivera.android.net.AppHttpClient;
import com.mivera.android.util.ExceptionUtil;

final class RatingSubmitTask extends AsyncTask {

    final RatingDialog dialog;

    private final ProgressDialog progressDialog;

    RatingSubmitTask(final RatingDialog activity, final ProgressDialog progressDialog) {
        super();
        this.dialog = activity;
        this.progressDialog = progressDialog;
    }

    /**
     * params must hold three Integers appended as p0/p1/p2. For example, 12, 40 and 4 append
     * "12/40/4". Returns 0.0 on any failure, leaving the provider as it was.
     */
    private Double fetchRating(final Integer... params) {
        double averageRating = 0.0;
        final StringBuffer uri = new StringBuffer();
        uri.append(this.dialog.ratingServiceUri)
        .append(params[0].intValue())
        .append('/').append(params[1].intValue())
        .append('/').append(params[2].intValue());
        final HttpGet getRequest = new HttpGet(uri.toString());
        // The client is closed in the finally block, so it is released on success, on a bad status
        // and on every caught exception alike.
        final AppHttpClient client = AppHttpClient
                .newInstance("RatingDialogActivity");
        try {
            final HttpResponse response = client.execute(getRequest);
            final StatusLine status = response.getStatusLine();
            // A status other than 200, or a response without a body, is logged with the status and
            // request line and treated as failure.
            if (status.getStatusCode() != HttpStatus.SC_OK
                    || response.getEntity() == null) {
                Log.e("RatingDialogActivity", "Unexpected server response "
                        + status + " for "
                        + getRequest.getRequestLine());
                return 0.0;
            } else {
                final String json = EntityUtils.toString(response.getEntity());
                final JSONObject object = new JSONObject(json);
                // getDouble throws JSONException when "rating" is absent or not numeric, which
                // lands in the catch below and returns 0.0.
                averageRating = object.getDouble("rating");
            }
        } catch (final ClientProtocolException e) {
            // Network and JSON failures return 0.0 like a bad response, without touching the
            // provider.
            Log.e("RatingDialogActivity", ExceptionUtil.getStackTrace(e));
            return 0.0;
        } catch (final IOException e) {
            Log.e("RatingDialogActivity", ExceptionUtil.getStackTrace(e));
            return 0.0;
        } catch (final JSONException e) {
            Log.e("RatingDialogActivity", ExceptionUtil.getStackTrace(e));
            return 0.0;
        } finally {
            client.close();
        }
        // Reached only after a good response. The row at ringtoneUri gets the server average as
        // rating and params[2] as my_rating; no selection is passed, so only the URI picks the
        // row.
        final ContentValues values = new ContentValues();
        values.put("rating", averageRating);
        values.put("my_rating",
                params[2]);
        this.dialog.getContentResolver().update(this.dialog.ringtoneUri,
                values, null, null);
        return averageRating;
    }

    @Override
    public final Object doInBackground(final Object... params) {
        // The cast succeeds only when the runtime array handed to execute is itself an Integer[].
        return this.fetchRating((Integer[])params);
    }

    @Override
    public final void onPostExecute(final Object result) {
        final Double averageRating = (Double) result;
        // If the dialog is already finishing, only clearRatingTask runs; the progress dialog and
        // toast are skipped.
        if (this.dialog.isFinishing()) {
            RatingDialog.clearRatingTask(this.dialog);
        } else {
            // The progress dialog is dismissed only while still showing.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            RatingDialog.clearRatingTask(this.dialog);
            // 0.0 doubles as the failure value, so an average of exactly 0.0 shows the network
            // error instead; the dialog finishes either way.
            if (averageRating.doubleValue() != 0.0) {
                this.dialog.averageRating = averageRating.floatValue();
                Toast.makeText(
                        this.dialog,
                        this.dialog
                        .getString(RingtoneDataIds.ratingSent),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        this.dialog,
                        this.dialog
                        .getString(RingtoneDataIds.networkErrorTitle),
                        Toast.LENGTH_SHORT).show();
            }
            this.dialog.finish();
        }
    }

    @Override
    public final void onPreExecute() {
        // onPreExecute runs on the UI thread before doInBackground starts, so the progress message
        // is visible for the whole request.
        this.progressDialog.setMessage(this.dialog
                .getString(RingtoneDataIds.sendingRating));
        this.progressDialog.show();
    }

}
