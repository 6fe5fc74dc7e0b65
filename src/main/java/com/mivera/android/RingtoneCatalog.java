/*
 * Holds two static tables: column names in projectionColumns, and ringtone entries built once, at
 * class initialization, from Drawables constants, RingtoneDataIds constants and a dotted name
 * string per entry. Nothing in this class reads or changes either array, so any lookup happens in
 * the code that uses them. That code sees the entries in exactly the order written here.
 */
package com.mivera.android;

import com.mivera.android.data.RingtoneEntry;

public final class RingtoneCatalog {

	/**
	 * Three column names in a fixed order: position 0 is "title", 1 is "_display_name" and 2 is
	 * "_data". Inserting or reordering a name shifts the position of each later one for any code
	 * that reads by index.
	 */
	public static final String[] projectionColumns = new String[] {
		"title", 
		"_display_name", 
		"_data" 
	};
	
	/**
	 * Thirty-seven entries, each built from an icon constant, a data constant and a dotted name
	 * string; no two entries share the same string. The order is not alphabetical (funny sits
	 * second, coolSms after police), so an index refers to the position as written, and inserting
	 * an entry moves every later index by one. The field is not final, so it can be reassigned,
	 * and each reader then sees the new array.
	 */
	public static RingtoneEntry[] ringtoneEntries = new RingtoneEntry[] {
		new RingtoneEntry(Drawables.androidFunIcon,
				RingtoneDataIds.androidFunData,
				"com.solteno.androidfunsb"), 
		new RingtoneEntry(Drawables.funnyIcon,
				RingtoneDataIds.funnyData,
				"com.solteno.funnysb"),

		new RingtoneEntry(Drawables.androidPopularIcon,
				RingtoneDataIds.androidPopularData,
				"com.solteno.androidpopularsb"),
		new RingtoneEntry(Drawables.applauseIcon,
				RingtoneDataIds.applauseData,
				"com.solteno.applausesb"),

		new RingtoneEntry(Drawables.arabicIcon,
				RingtoneDataIds.arabicData,
				"com.solteno.arabicsb"),
		new RingtoneEntry(Drawables.babyIcon,
				RingtoneDataIds.babyData,
				"com.solteno.babysb"),

		new RingtoneEntry(Drawables.birdsIcon,
				RingtoneDataIds.birdsData,
				"com.solteno.birdsb"),
		new RingtoneEntry(Drawables.bollywoodIcon,
				RingtoneDataIds.bollywoodData,
				"com.solteno.bollywoodsb"),

		new RingtoneEntry(Drawables.bombIcon,
				RingtoneDataIds.bombData,
				"com.solteno.bombsb"),
		new RingtoneEntry(Drawables.brokenIcon,
				RingtoneDataIds.brokenData,
				"com.solteno.brokensb"),
				
		new RingtoneEntry(Drawables.carsIcon,
				RingtoneDataIds.carsData,
				"com.solteno.carsb"),
		new RingtoneEntry(Drawables.catsIcon,
				RingtoneDataIds.catsData,
				"com.solteno.catsb"),
		
		new RingtoneEntry(Drawables.christmasIcon,
				RingtoneDataIds.christmasData,
				"com.solteno.christmassb"),
		new RingtoneEntry(Drawables.coolIcon,
				RingtoneDataIds.coolData,
				"com.solteno.coolsb"),

		new RingtoneEntry(Drawables.dogsIcon,
				RingtoneDataIds.dogsData,
				"com.solteno.dogsb"),
		new RingtoneEntry(Drawables.fartsIcon,
				RingtoneDataIds.fartsData,
				"com.solteno.fartsb"),
		
		new RingtoneEntry(Drawables.funnyRemixIcon,
				RingtoneDataIds.funnyRemixData,
				"com.solteno.funnyremixsb"),
		new RingtoneEntry(Drawables.funnySmsIcon,
				RingtoneDataIds.funnySmsData,
				"com.solteno.funnysmssb"),

		new RingtoneEntry(Drawables.funTonesIcon,
				RingtoneDataIds.funTonesData,
				"com.solteno.funtonessb"),
		new RingtoneEntry(Drawables.gunsIcon,
				RingtoneDataIds.gunsData,
				"com.solteno.gunsb"),
		
		new RingtoneEntry(Drawables.halloweenIcon,
				RingtoneDataIds.halloweenData,
				"com.solteno.halloweensb"),
		new RingtoneEntry(Drawables.laughsIcon,
				RingtoneDataIds.laughsData,
				"com.solteno.laughsb"),
				
		new RingtoneEntry(Drawables.loveIcon,
				RingtoneDataIds.loveData,
				"com.solteno.lovesb"),
		new RingtoneEntry(Drawables.natureIcon,
				RingtoneDataIds.natureData,
				"com.solteno.naturesb"),
		
		new RingtoneEntry(Drawables.oceanIcon,
				RingtoneDataIds.oceanData,
				"com.solteno.oceansb"),
		new RingtoneEntry(Drawables.officeIcon,
				RingtoneDataIds.officeData,
				"com.solteno.officesb"),
		
		new RingtoneEntry(Drawables.oldPhoneIcon,
				RingtoneDataIds.oldPhoneData,
				"com.solteno.oldphonesb"),
		new RingtoneEntry(Drawables.policeIcon,
				RingtoneDataIds.policeData,
				"com.solteno.policesb"),
		
		new RingtoneEntry(Drawables.coolSmsIcon,
				RingtoneDataIds.coolSmsData,
				"com.solteno.coolsms"),
		new RingtoneEntry(Drawables.relaxationIcon,
				RingtoneDataIds.relaxationData,
				"com.solteno.relaxationsb"),
				
		new RingtoneEntry(Drawables.remixIcon,
				RingtoneDataIds.remixData,
				"com.solteno.remixsb"),
		new RingtoneEntry(Drawables.scaryIcon,
				RingtoneDataIds.scaryData,
				"com.solteno.scarysb"),
				
		new RingtoneEntry(Drawables.sirenIcon,
				RingtoneDataIds.sirenData,
				"com.solteno.sirensb"),
		new RingtoneEntry(Drawables.aura3dSoundsIcon,
				RingtoneDataIds.aura3dSoundsData,
				"com.aura.ringtones.aura3dsounds"),
				
		new RingtoneEntry(Drawables.soundEffectsIcon,
				RingtoneDataIds.soundEffectsData,
				"com.solteno.soundeffectssb"),
		new RingtoneEntry(Drawables.waterIcon,
				RingtoneDataIds.waterData,
				"com.solteno.watersb"),
				
		new RingtoneEntry(Drawables.worldIcon,
				RingtoneDataIds.worldData,
				"com.solteno.worldsb"),
	};

}
