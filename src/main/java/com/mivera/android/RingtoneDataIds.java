/*
 * Gives string resources from R int names that the screens pass to setTitle, setText, getText or
 * Toast.makeText. Each constant is copied from R when the class is first used, so it always equals
 * the R id it names.
 */
package com.mivera.android;

/**
 * String resource ids, taken from R: the catalog entries' names and the texts of the screens.
 */
public final class RingtoneDataIds {

	/**
	 * Catalog names, in the same order and with the same stems as the icon ids in Drawables. Keep
	 * both lists in step when an entry is added, removed or moved.
	 */
	public static final int androidFunData = R.string.androidFunData;
	public static final int funnyData = R.string.funnyData;
	public static final int androidPopularData = R.string.androidPopularData;
	public static final int applauseData = R.string.applauseData;
	public static final int arabicData = R.string.arabicData;
	public static final int babyData = R.string.babyData;
	public static final int birdsData = R.string.birdsData;
	public static final int bollywoodData = R.string.bollywoodData;
	public static final int bombData = R.string.bombData;
	public static final int brokenData = R.string.brokenData;
	public static final int carsData = R.string.carsData;
	public static final int catsData = R.string.catsData;
	public static final int christmasData = R.string.christmasData;
	public static final int coolData = R.string.coolData;
	public static final int dogsData = R.string.dogsData;
	public static final int fartsData = R.string.fartsData;
	public static final int funnyRemixData = R.string.funnyRemixData;
	public static final int funnySmsData = R.string.funnySmsData;
	public static final int funTonesData = R.string.funTonesData;
	public static final int gunsData = R.string.gunsData;
	public static final int halloweenData = R.string.halloweenData;
	public static final int laughsData = R.string.laughsData;
	public static final int loveData = R.string.loveData;
	public static final int natureData = R.string.natureData;
	public static final int oceanData = R.string.oceanData;
	public static final int officeData = R.string.officeData;
	public static final int oldPhoneData = R.string.oldPhoneData;
	public static final int policeData = R.string.policeData;
	public static final int coolSmsData = R.string.coolSmsData;
	public static final int relaxationData = R.string.relaxationData;
	public static final int remixData = R.string.remixData;
	public static final int scaryData = R.string.scaryData;
	public static final int sirenData = R.string.sirenData;
	public static final int aura3dSoundsData = R.string.aura3dSoundsData;
	public static final int soundEffectsData = R.string.soundEffectsData;
	public static final int waterData = R.string.waterData;
	public static final int worldData = R.string.worldData;

	/**
	 * Screen texts from here down. The editor reads only playbackError and the block from
	 * editorLoading to pauseLabel.
	 */
	public static final int averageRatingLabel = R.string.averageRatingLabel;
	public static final int chooseContactTitle = R.string.chooseContactTitle;
	public static final int contactRingtoneSetMessage = R.string.contactRingtoneSetMessage;
	public static final int informationTitle = R.string.informationTitle;
	public static final int licenseFormat = R.string.licenseFormat;
	public static final int myRatingLabel = R.string.myRatingLabel;
	public static final int networkErrorMessage = R.string.networkErrorMessage;
	public static final int networkErrorTitle = R.string.networkErrorTitle;
	public static final int noExtensionError = R.string.noExtensionError;
	public static final int noSpaceLeftMessage = R.string.noSpaceLeftMessage;
	/**
	 * Message of the final alert that onPlay shows when its seek or reopen throws an IOException.
	 * Closing that alert closes the editor.
	 */
	public static final int playbackError = R.string.playbackError;
	public static final int ratingSent = R.string.ratingSent;
	public static final int readError = R.string.readError;
	public static final int saveErrorMessage = R.string.saveErrorMessage;
	public static final int sendingRating = R.string.sendingRating;
	public static final int submittedByFormat = R.string.submittedByFormat;
	public static final int termsNotice = R.string.termsNotice;
	public static final int titleFormat = R.string.titleFormat;
	public static final int unsupportedExtensionError = R.string.unsupportedExtensionError;
	public static final int uploadLicenseText = R.string.uploadLicenseText;
	public static final int uploadedOnFormat = R.string.uploadedOnFormat;
	public static final int yourRating = R.string.yourRating;
	/**
	 * Title of the loading progress dialog that onCreate shows while the file decodes. Cancelling
	 * that dialog ends the editor.
	 */
	public static final int editorLoading = R.string.editorLoading;
	/**
	 * Message of the non-cancelable dialog that saveClip shows while the clip is written.
	 */
	public static final int editorSaving = R.string.editorSaving;
	/**
	 * Title of the ChoiceDialog built in onSave, which holds the four save buttons.
	 */
	public static final int saveAsTitle = R.string.saveAsTitle;
	/**
	 * Prompt above the title field in askTitleAndSave; that field starts as the source file name
	 * without its extension.
	 */
	public static final int clipTitlePrompt = R.string.clipTitlePrompt;
	/**
	 * Question asked after a notification is stored; answering yes makes the new media-store row
	 * the default notification sound.
	 */
	public static final int makeDefaultNotification = R.string.makeDefaultNotification;
	public static final int clipSaved = R.string.clipSaved;
	/**
	 * Title of every final alert, whatever its message.
	 */
	public static final int errorTitle = R.string.errorTitle;
	/**
	 * The play button's two labels, swapped by onPlay and handlePause so the text says what the
	 * next click will do.
	 */
	public static final int playLabel = R.string.playLabel;
	public static final int pauseLabel = R.string.pauseLabel;

}
