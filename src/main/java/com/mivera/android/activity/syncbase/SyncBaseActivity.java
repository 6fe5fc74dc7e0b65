/*
 * Previews raw audio resources through one shared MediaPlayer and swaps the tapped ImageView
 * between the playing and idle drawables. playPreview, stopPlayback and ImageResetListener share
 * the player, playingId and currentView, and each path that ends playback puts the image back to
 * idle and sets playingId to -1. The saved flags are written through the content resolver as an
 * is_saved column on baseUri or on baseUri with an id appended. The information, rating and terms
 * screens are launched with request codes, and onActivityResult handles their results. onPause
 * stops playback, and onDestroy releases the player and sets it to null.
 */
package com.mivera.android.activity.syncbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mivera.android.activity.InformationActivity;
import com.mivera.android.activity.RatingDialog;
import com.mivera.android.activity.TermsActivity;
import com.mivera.android.Drawables;
import com.mivera.android.StringIds;
import com.mivera.android.RingtoneDataIds;
import com.mivera.android.util.MessageUtil;

import java.io.IOException;

/**
 * Base activity that previews audio, marks items as saved and handles the
 * terms and rating screens.
 */
public class SyncBaseActivity extends Activity implements MobclixAdViewListener {

    public SharedPreferences preferences;

    public boolean termsRequested;

    public MediaPlayer player = new MediaPlayer();

    /**
     * A value of -1 means no preview is playing.
     */
    public int playingId = -1;

    /**
     * Holds the image of the clip last started by playPreview, so it can be set back to idle when
     * another clip starts or playback stops.
     */
    protected ImageView currentView;

    protected Dialog dialog;

    protected Uri baseUri;

    public SyncBaseActivity(final Uri baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Resets the player and the image after showing the error, so a failed prepare does not leave
     * the playing drawable on screen.
     */
    private void showErrorAndStop() {
        MessageUtil.showMessage(this, getString(RingtoneDataIds.playbackError));
        stopPlayback();
    }

    public final void openInformation(final int id) {
        Intent i = new Intent(this, InformationActivity.class);
        i.setData(ContentUris.withAppendedId(baseUri, id));
        startActivity(i);
    }

    /**
     * The row URI is baseUri with the id appended, and the request code is 2. onActivityResult has
     * no case for 2, so that result only reaches super.
     */
    public final void openRating(final int id, final String ratingServiceUri) {
        Uri uri = ContentUris.withAppendedId(baseUri, id);
        Intent i = new Intent(this, RatingDialog.class);
        i.setData(uri);
        i.putExtra("extra.app.id", 30017);
        i.putExtra("extra.rating.service.uri", ratingServiceUri);
        startActivityForResult(i, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 999 takes a picked ringtone URI and makes it the default ringtone. For 996,
        // RESULT_OK returns early and skips the super call. Code 3 is the terms screen. A result
        // of 998 shows a notice, and any other result finishes the activity. For example, backing
        // out gives RESULT_CANCELED, which finishes the activity.
        switch (requestCode) {
            case 999:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(this,
                                RingtoneManager.TYPE_RINGTONE, uri);
                    }
                }
                break;
            case 996:
                if (resultCode == RESULT_OK) {
                    return;
                }
                break;
            case 3:
                if (resultCode == 998) {
                    Toast.makeText(this, getString(RingtoneDataIds.termsNotice), Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(StringIds.optionsMenu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The player is set to null after release, so the null check in stopPlayback skips the
        // released instance.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stopping here means no clip keeps playing once the activity leaves the foreground, and
        // the image returns to idle.
        stopPlayback();
        super.onPause();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        RetainedState retainedState = new RetainedState();
        if (dialog != null) {
            retainedState.dialogShowing = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        return retainedState;
    }

    /**
     * For example, tapping A and then B sets A back to idle and B to playing. The reset in
     * playRawResource then cuts off A's clip. The listener is bound to B, so B returns to idle
     * when its clip completes.
     */
    public final void playPreview(final ImageView view, int id) {
        if (currentView != null) {
            setImage(currentView, Drawables.idle);
        }
        currentView = view;
        playingId = id;
        if (view != null) {
            setImage(view, Drawables.playing);
        }
        playRawResource(player, id, new ImageResetListener(this, view));
    }

    public final void playRawResource(MediaPlayer player, int id,
            MediaPlayer.OnCompletionListener completionListener) {

        // try-with-resources closes the descriptor whether the setup succeeds or fails.
        try (AssetFileDescriptor afd = getResources().openRawResourceFd(id)) {
            // reset returns the shared player to idle, so setDataSource is allowed even while an
            // earlier clip is still playing. The descriptor closes on every path.
            player.reset();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
            // The listener is set after start, which replaces the listener left by the previous
            // clip.
            player.setOnCompletionListener(completionListener);
        } catch (IllegalArgumentException e) {
            showErrorAndStop();
        } catch (IllegalStateException e) {
            showErrorAndStop();
        } catch (IOException e) {
            showErrorAndStop();
        }
    }

    /**
     * Marks one row as saved by setting is_saved to 1 at baseUri with the id appended.
     */
    protected final void setSaved(final int id) {
        ContentValues values = new ContentValues(1);
        values.put("is_saved", 1);
        Uri uri = ContentUris.withAppendedId(baseUri, id);
        getContentResolver().update(uri, values, null, null);
    }

    public final void setImage(ImageView view, int id) {
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(id));
        }
    }

    /**
     * Updates baseUri itself, so is_saved becomes 0 on every row that the provider matches for
     * that URI.
     */
    public final void clearSaved() {
        ContentValues values = new ContentValues(1);
        values.put("is_saved", 0);
        getContentResolver().update(baseUri, values, null, null);
    }

    public final void setUnsaved(final int id) {
        ContentValues values = new ContentValues(1);
        values.put("is_saved", 0);
        Uri uri = ContentUris.withAppendedId(baseUri, id);
        getContentResolver().update(uri, values, null, null);
    }

    public final void dismissDialog() {
        // Skips the dismiss while the activity is finishing, as well as when no dialog is showing.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Launches the terms screen when the stored version differs from the given one, or when the
     * terms were never accepted. For example, a stored 1.0 with a given 1.1 asks again even if the
     * terms were accepted. This method only reads these preferences and never writes them.
     */
    public final void requireTerms(String version) {
        boolean termsAccepted = preferences.getBoolean("eula.accepted", false);
        String savedTermsVersion = preferences.getString("version.name", "");
        if (!savedTermsVersion.equals(version) || !termsAccepted) {
            termsRequested = true;
            Intent intent = new Intent(this, TermsActivity.class);
            intent.putExtra("extra.app.version", version);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * It stops the player only when it is playing. It always resets the player, which puts it back
     * in the idle state so the next playRawResource can set a new data source.
     */
    public final synchronized void stopPlayback() {
        playingId = -1;
        if (currentView != null) {
            setImage(currentView, Drawables.idle);
            currentView = null;
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }
    }

    /**
     * These listener callbacks have empty bodies, and e and f below return null.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final String f() {
        return null;
    }

    @Override
    public final boolean a(final MobclixAdView view, final int errorCode) {
        boolean b = false;
        if (errorCode != -750
                && errorCode != -10100
                && errorCode == -1006) {
            view.setVisibility(View.GONE);
            b = true;
        }
        return b;
    }
}
