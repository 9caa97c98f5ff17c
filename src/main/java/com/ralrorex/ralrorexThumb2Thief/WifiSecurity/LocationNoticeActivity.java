package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

import com.ralrorex.ralrorexThumb2Thief.R;

public class LocationNoticeActivity extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Inflate our UI from its XML layout description.
		setContentView(R.layout.activity_locationnotice);
		// Open a new fragment transaction to add the preference fragment to our
		// view.
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		// Display the fragment.
		fragmentTransaction.replace(R.id.inflatable_locationprefs,
				new LocationPrefsFragment());
		fragmentTransaction.commit();
	}


	/**
	 * A preference screen showing the location preferences.
	 * 
	 */
	public static final class LocationPrefsFragment extends PreferenceFragment {


	@Override
	public final void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource.
			addPreferencesFromResource(R.xml.preferences_location);

	}
	}

	/**
	 * The click listener for the location settings button.
	 * 
	 * @param view
	 *            The button's view.
	 */
	public void openLocationSettings(final View view) {
		final Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		
		startActivity(intent);
	}


}
