/*
 * About screen with an action bar Up button that returns to the parent activity, plus a handler
 * that starts an email to the developer. setupActionBar runs in onCreate after the layout is set,
 * and onOptionsItemSelected handles the home item while passing any other item to the base class.
 */
package com.vellevex.blogspot.worldmapapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class AboutApp extends Activity {
	private static final String TAG = "About activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		// Show the Up button in the action bar.
		setupActionBar();
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {

		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_app, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The View argument is not used.
	 */
	public void Contact_developer(View view){
		
		Log.d(TAG,"contact deverloper");
		// ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the subject comes
		// from string resources.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
		    "mailto","help@maps-support.example", null));
		String subject = getResources().getString(R.string.Email_Title);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		startActivity(Intent.createChooser(emailIntent, "Send email..."));
		
	}
}
