/*
 * Opens the destination of the ad URL held in a.o. run requests it and follows redirects by hand,
 * then picks a screen from the final URL's scheme and the last Content-Type received. Web pages go
 * to MMAdViewOverlayActivity with a's display settings as extras, video goes to VideoPlayer,
 * mmvideo links pass through checks on u, and other schemes go to system intents. run overwrites
 * a.o with each Location header, so after a normal response a.o is usually null and a later run
 * returns at once.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Extending Thread lets start() keep the blocking HTTP calls in run off the caller's thread.
 */
final class y extends Thread {
    final u a;

    y(final u controller) {
        a = controller;
    }

    @Override
    public final void run() {
        ae.a("Touch occured, opening ad...");
        if (a.o == null) return;
        // A null from a.n.get() stops run before any launch, and the cast assumes the referent is
        // an MMAdView.
        final MMAdView adView = (MMAdView) a.n.get();
        if (adView == null) {
            Log.e("MillennialMediaSDK", "The reference to the ad view was broken.");
            return;
        }
        final Activity activity = (Activity) adView.getContext();
        if (activity == null) {
            Log.e("MillennialMediaSDK", "The ad view does not have a parent activity.");
            return;
        }
        String destinationUrl = null;
        String contentType = null;
        // Follow redirects by hand, at most 20 as HttpURLConnection does; the last URL requested
        // before a non-3xx response or an error, or at the 20th redirect, is the destination
        for (int redirects = 0; redirects < 20; redirects++) {
            // This is set before the request, so if the request throws, destinationUrl still names
            // the failed URL. A 3xx without a Location header leaves a.o null, so the next pass
            // sets destinationUrl to null, new URL(null) throws, and nothing is opened.
            destinationUrl = a.o;
            try {
                URL url = new URL(a.o);
                // This setting is static and applies to every HttpURLConnection in the process;
                // without it the connection would follow redirects itself and the loop would see
                // only the last response.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                a.o = connection.getHeaderField("Location");
                // This is updated on each response, so after a 302 whose target then throws,
                // contentType is the 302's while destinationUrl is the target.
                contentType = connection.getHeaderField("Content-Type");
                int responseCode = connection.getResponseCode();
                ae.a("Response: " + connection.getResponseCode() + " " + connection.getResponseMessage());
                ae.a("urlString: " + a.o);
                connection.disconnect();
                // Only a 3xx continues the loop; any other status, such as 200, breaks with
                // destinationUrl as the URL just fetched.
                if (responseCode >= 300 && responseCode < 400) {
                    continue;
                }
            } catch (MalformedURLException e) {
            } catch (IOException e) {
            }
            break;
        }
        if (destinationUrl != null) {
            if (contentType == null) {
                // An empty string lets the equalsIgnoreCase tests below run without a
                // NullPointerException while matching no content type.
                contentType = "";
            }
            ae.a(destinationUrl);
            Uri uri = Uri.parse(destinationUrl);
            if (uri != null && uri.getScheme() != null && contentType != null) {
                Intent intent;
                // The first matching branch wins. The type must equal text/html ignoring case, so
                // "text/html; charset=UTF-8" fails here: an http URL then reaches the later http
                // branches, and an https one reaches the generic ACTION_VIEW at the end.
                if ((uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")) && contentType.equalsIgnoreCase("text/html")) {
                    intent = new Intent(activity, MMAdViewOverlayActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses an instance already in the task, clearing
                    // the activities above it and passing the intent to its onNewIntent instead of
                    // creating a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The same nine extras are set in the two later overlay branches, so a key
                    // change must be made in all three.
                    intent.putExtra("canAccelerate", a.l);
                    intent.putExtra("overlayTransition", a.j);
                    intent.putExtra("transitionTime", a.k);
                    intent.putExtra("shouldResizeOverlay", a.h);
                    intent.putExtra("shouldShowTitlebar", a.d);
                    intent.putExtra("shouldShowBottomBar", a.e);
                    intent.putExtra("shouldEnableBottomBar", a.f);
                    intent.putExtra("shouldMakeOverlayTransparent", a.g);
                    intent.putExtra("overlayTitle", a.i);
                    ae.b("Accelerometer on?: " + a.l);
                    intent.setData(uri);
                    // Every startActivityForResult call here uses request code 0, so overlay and
                    // video results share one code.
                    activity.startActivityForResult(intent, 0);
                } else if (uri.getScheme().equalsIgnoreCase("mmvideo")) {
                    // An mmvideo URL without a host returns without a message; otherwise its host
                    // is the name passed to each check.
                    String videoHost = uri.getHost();
                    if (videoHost != null) {
                        ae.b("mmvideo: attempting to play video " + videoHost);
                        // The checks run in order, and each logs its own message and returns on
                        // failure: u.access$600 and u.access$1700 must return true and u.e must
                        // return false before d.a(...).b and u.f are called.
                        if (u.access$600(videoHost, adView)) {
                            if (u.access$1700(adView.getContext(), videoHost)) {
                                if (!u.e(videoHost, adView)) {
                                    d.a(adView.getContext()).b(adView.getContext(), adView.A);
                                    u.f(videoHost, adView);
                                    return;
                                }
                                ae.b("mmvideo: Ad is expired.");
                                return;
                            }
                            ae.b("mmvideo: Ad is not in the filesystem.");
                            return;
                        }
                        ae.b("mmvideo: Ad is not in the database.");
                        return;
                    }
                    return;
                } else if (uri.getScheme().equalsIgnoreCase("market")) {
                    ae.b("Android Market URL, launch the Market Application");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                } else if (uri.getScheme().equalsIgnoreCase("rtsp") || uri.getScheme().equalsIgnoreCase("http") && (contentType.equalsIgnoreCase("video/mp4") || contentType.equalsIgnoreCase("video/3gpp"))) {
                    ae.b("Video, launch the video player for video at: " + uri);
                    intent = new Intent(activity, VideoPlayer.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, 0);
                    return;
                } else if (uri.getScheme().equalsIgnoreCase("tel")) {
                    ae.b("Telephone Number, launch the phone");
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                } else if (uri.getScheme().equalsIgnoreCase("geo")) {
                    ae.b("Google Maps");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                } else if (uri.getScheme().equalsIgnoreCase("http") && uri.getLastPathSegment() != null) {
                    if (uri.getLastPathSegment().endsWith(".mp4") || uri.getLastPathSegment().endsWith(".3gp")) {
                        ae.b("Video, launch the video player for video at: " + uri);
                        intent = new Intent(activity, VideoPlayer.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, 0);
                        return;
                    } else {
                        intent = new Intent(activity, MMAdViewOverlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("canAccelerate", a.l);
                        intent.putExtra("overlayTransition", a.j);
                        intent.putExtra("transitionTime", a.k);
                        intent.putExtra("shouldResizeOverlay", a.h);
                        intent.putExtra("shouldShowTitlebar", a.d);
                        intent.putExtra("shouldShowBottomBar", a.e);
                        intent.putExtra("shouldEnableBottomBar", a.f);
                        intent.putExtra("shouldMakeOverlayTransparent", a.g);
                        intent.putExtra("overlayTitle", a.i);
                        ae.b("Accelerometer on?: " + a.l);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, 0);
                        return;
                    }
                } else if (uri.getScheme().equalsIgnoreCase("http")) {
                    // Only an http URL with no last path segment, such as one with an empty path,
                    // gets here.
                    intent = new Intent(activity, MMAdViewOverlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("canAccelerate", a.l);
                    intent.putExtra("overlayTransition", a.j);
                    intent.putExtra("transitionTime", a.k);
                    intent.putExtra("shouldResizeOverlay", a.h);
                    intent.putExtra("shouldShowTitlebar", a.d);
                    intent.putExtra("shouldShowBottomBar", a.e);
                    intent.putExtra("shouldEnableBottomBar", a.f);
                    intent.putExtra("shouldMakeOverlayTransparent", a.g);
                    intent.putExtra("overlayTitle", a.i);
                    ae.b("Accelerometer on?: " + a.l);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, 0);
                    return;
                } else {
                    // Any other scheme, including https that is not text/html, goes to whichever
                    // app handles ACTION_VIEW for it.
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                }
            }
        }
    }
}
