/*
 * Tests AboutApp's up navigation and contact button under Robolectric. The class-wide shadow
 * replaces Activity.navigateUpTo so that the up intent is actually started and the activity
 * finished. That lets the first test read the started intent and the finishing flag. The second
 * test checks that the first child of the content view opens a chooser wrapping a mailto SENDTO
 * intent with the expected subject.
 */
package com.vellevex.blogspot.worldmapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.vellevex.blogspot.removemaps.RemoveDownloadedMapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AboutAppTest.ShadowUpNavigation.class)
public class AboutAppTest {

	/** Stands in for the phone, which Robolectric leaves undone here: it carries out the up intent. */
	@Implements(Activity.class)
	public static class ShadowUpNavigation extends ShadowActivity {
		@Implementation
		protected boolean navigateUpTo(Intent upIntent) {
			// Starting the intent is what makes it readable through getNextStartedActivity, and
			// finish is what makes isFinishing true.
			realActivity.startActivity(upIntent);
			realActivity.finish();
			return true;
		}
	}

	@Test
	public void upGoesToTheMapsListAndFinishes() {
		AboutApp activity = Robolectric.setupActivity(AboutApp.class);
		// A nonzero masked value means the home-as-up display option is set on the action bar.
		assertNotEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

		// A true result means the activity handled the home item.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));

		Intent up = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, RemoveDownloadedMapsActivity.class), up.getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contactButtonOpensAnEmailChooser() {
		AboutApp activity = Robolectric.setupActivity(AboutApp.class);

		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real email intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		// The scheme-specific part of a mailto URI is the recipient address.
		assertEquals("help@maps-support.example", email.getData().getSchemeSpecificPart());
		assertEquals(activity.getString(R.string.Email_Title), email.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
