/*
 * Maps drawable resources from R to int constants under shorter camel-case names, so the rest of
 * the app refers to images through this one class. Each id is copied from R once, when the class
 * is initialised, and the class keeps no other state.
 */
package com.mivera.android;

/**
 * Drawable resource ids, taken from R: the 37 catalog icons and the idle and playing states of a
 * row.
 */
public final class Drawables {

	/**
	 * The catalog icons are declared in the same order, and with the same name stems, as the *Data
	 * string ids in RingtoneDataIds, for example funnyIcon and funnyData or aura3dSoundsIcon and
	 * aura3dSoundsData. Adding a catalog entry therefore means adding one field in each class.
	 */
	public static final int androidFunIcon = R.drawable.android_fun_icon;
	public static final int funnyIcon = R.drawable.funny_icon;
	public static final int androidPopularIcon = R.drawable.android_popular_icon;
	public static final int applauseIcon = R.drawable.applause_icon;
	public static final int arabicIcon = R.drawable.arabic_icon;
	public static final int babyIcon = R.drawable.baby_icon;
	public static final int birdsIcon = R.drawable.birds_icon;
	public static final int bollywoodIcon = R.drawable.bollywood_icon;
	public static final int bombIcon = R.drawable.bomb_icon;
	public static final int brokenIcon = R.drawable.broken_icon;
	public static final int carsIcon = R.drawable.cars_icon;
	public static final int catsIcon = R.drawable.cats_icon;
	public static final int christmasIcon = R.drawable.christmas_icon;
	public static final int coolIcon = R.drawable.cool_icon;
	public static final int dogsIcon = R.drawable.dogs_icon;
	public static final int fartsIcon = R.drawable.farts_icon;
	public static final int funnyRemixIcon = R.drawable.funny_remix_icon;
	public static final int funnySmsIcon = R.drawable.funny_sms_icon;
	public static final int funTonesIcon = R.drawable.fun_tones_icon;
	public static final int gunsIcon = R.drawable.guns_icon;
	public static final int halloweenIcon = R.drawable.halloween_icon;
	public static final int laughsIcon = R.drawable.laughs_icon;
	public static final int loveIcon = R.drawable.love_icon;
	public static final int natureIcon = R.drawable.nature_icon;
	public static final int oceanIcon = R.drawable.ocean_icon;
	public static final int officeIcon = R.drawable.office_icon;
	public static final int oldPhoneIcon = R.drawable.old_phone_icon;
	public static final int policeIcon = R.drawable.police_icon;
	public static final int coolSmsIcon = R.drawable.cool_sms_icon;
	public static final int relaxationIcon = R.drawable.relaxation_icon;
	public static final int remixIcon = R.drawable.remix_icon;
	public static final int scaryIcon = R.drawable.scary_icon;
	public static final int sirenIcon = R.drawable.siren_icon;
	public static final int aura3dSoundsIcon = R.drawable.aura_3d_sounds_icon;
	public static final int soundEffectsIcon = R.drawable.sound_effects_icon;
	public static final int waterIcon = R.drawable.water_icon;
	public static final int worldIcon = R.drawable.world_icon;

	/**
	 * These two are not catalog entries, so they sit apart from the ordered list above and have no
	 * *Data partner in RingtoneDataIds.
	 */
	public static final int idle = R.drawable.idle;
	public static final int playing = R.drawable.playing;

}
