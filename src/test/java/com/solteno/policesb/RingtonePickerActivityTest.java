package com.solteno.policesb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mivera.android.activity.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerActivityTest {

	@Test
	public void startListsSoundsBehindTerms() {
		ActivityController<RingtonePickerActivity> controller = Robolectric.buildActivity(RingtonePickerActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.solteno.policesb"));
		RingtonePickerActivity picker = controller.setup().get();
		Intent terms = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
		ListView list = picker.findViewById(android.R.id.list);
		assertEquals(27, list.getAdapter().getCount());
	}
}
