/*
 * Collects view ids from R under one class so layouts and code can be matched by name. Lookups go
 * by id only, so a view whose class differs from the cast at its findViewById call fails with
 * ClassCastException when the editor starts. For example, this happens if waveform is not a
 * WaveformView.
 */
package com.mivera.android;

/**
 * View ids, taken from R, that the screens look up in their layouts.
 */
public final class ViewIds {

	public static final int acceptButton = R.id.acceptButton;
	public static final int averageRatingText = R.id.averageRatingText;
	public static final int contactName = R.id.contactName;
	public static final int contactRingtoneIcon = R.id.contactRingtoneIcon;
	public static final int contactSearch = R.id.contactSearch;
	public static final int contactStarIcon = R.id.contactStarIcon;
	public static final int declineButton = R.id.declineButton;
	public static final int infoIcon = R.id.infoIcon;
	public static final int infoLayout = R.id.infoLayout;
	public static final int infoLicense = R.id.infoLicense;
	public static final int infoOkButton = R.id.infoOkButton;
	public static final int infoSubmittedBy = R.id.infoSubmittedBy;
	public static final int infoTitle = R.id.infoTitle;
	public static final int infoUploadedOn = R.id.infoUploadedOn;
	public static final int licenseCcByButton = R.id.licenseCcByButton;
	public static final int licenseCcByNdButton = R.id.licenseCcByNdButton;
	public static final int licenseGroup = R.id.licenseGroup;
	public static final int myRatingText = R.id.myRatingText;
	public static final int privacyLinkButton = R.id.privacyLinkButton;
	public static final int promoButton1 = R.id.promoButton1;
	public static final int promoButton2 = R.id.promoButton2;
	public static final int promoButton3 = R.id.promoButton3;
	public static final int promoButton4 = R.id.promoButton4;
	public static final int promoButton5 = R.id.promoButton5;
	public static final int promoButton6 = R.id.promoButton6;
	public static final int promoCloseButton = R.id.promoCloseButton;
	public static final int promoMoreButton = R.id.promoMoreButton;
	public static final int ratingBar = R.id.ratingBar;
	public static final int ratingCancelButton = R.id.ratingCancelButton;
	public static final int ratingSubmitButton = R.id.ratingSubmitButton;
	public static final int termsLinkButton = R.id.termsLinkButton;
	public static final int termsText = R.id.termsText;
	public static final int uploadMessageText = R.id.uploadMessageText;
	public static final int waveformImage = R.id.waveformImage;
	public static final int webView = R.id.webView;
	/**
	 * The editor's own views, looked up in onCreate after setContentView. findViewById returns
	 * null for any id missing from that layout, and the listener calls that follow then throw.
	 */
	public static final int waveform = R.id.waveform;
	/**
	 * Both are cast to MarkerView. onTouch compares the touched view with startMarker by
	 * reference, so any other view that gets that listener moves endPos.
	 */
	public static final int startMarker = R.id.startMarker;
	public static final int endMarker = R.id.endMarker;
	public static final int startText = R.id.startText;
	public static final int endText = R.id.endText;
	public static final int infoText = R.id.infoText;
	/**
	 * Cast to TextView because onPlay and handlePause change its label.
	 */
	public static final int playButton = R.id.playButton;
	public static final int rewindButton = R.id.rewindButton;
	public static final int forwardButton = R.id.forwardButton;
	public static final int markStartButton = R.id.markStartButton;
	public static final int zoomInButton = R.id.zoomInButton;
	public static final int zoomOutButton = R.id.zoomOutButton;
	public static final int saveButton = R.id.saveButton;
	/**
	 * These are looked up in the save-choice dialog's layout through dialog.findViewById, not in
	 * the activity's layout, so they belong in that layout.
	 */
	public static final int saveDefaultRingtoneButton = R.id.saveDefaultRingtoneButton;
	public static final int saveRingtoneButton = R.id.saveRingtoneButton;
	public static final int saveNotificationButton = R.id.saveNotificationButton;
	public static final int saveAlarmButton = R.id.saveAlarmButton;

}
