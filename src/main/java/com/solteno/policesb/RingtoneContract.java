/*
 * Publishes the provider URI for ringtones and inherits RingtoneColumns' constants; the private
 * constructor blocks instantiation.
 */
package com.solteno.policesb;

import android.net.Uri;

import com.mivera.android.data.RingtoneColumns;

public final class RingtoneContract implements RingtoneColumns {
	
	public static final Uri CONTENT_URI = Uri.parse("content://com.acmeaudio.policesb.provider/ringtones");

	private RingtoneContract() {}
}
