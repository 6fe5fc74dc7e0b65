/*
 * layoutId is a fixed literal, while the other twelve constants copy values from the generated
 * R.layout class and so follow those layouts' ids.
 */
package com.mivera.android;

public final class LayoutIds {

	public static final int layoutId = 2131427328;

	public static final int chooseContact = R.layout.choose_contact;
	public static final int contactListItem = R.layout.contact_list_item;
	public static final int crossPromotion = R.layout.cross_promotion;
	public static final int information = R.layout.information;
	/**
	 * The constant names preferences and terms also appear in DimenIds and ColorIds, but here both
	 * hold R.layout values.
	 */
	public static final int preferences = R.layout.preferences;
	public static final int ratingDialog = R.layout.rating_dialog;
	public static final int simpleInformation = R.layout.simple_information;
	public static final int terms = R.layout.terms;
	public static final int uploadDialog = R.layout.upload_dialog;
	public static final int webDialog = R.layout.web_dialog;
	public static final int ringtoneEdit = R.layout.ringtone_edit;
	public static final int saveChoice = R.layout.save_choice;

}
