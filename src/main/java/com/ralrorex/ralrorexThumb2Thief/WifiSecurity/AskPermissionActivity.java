/*
 * Shows a yes/no prompt naming the Wi-Fi network passed in the starting intent, and answers with a
 * broadcast to PermissionChangeReceiver. Each button copies the SSID and BSSID extras into that
 * broadcast, adds its boolean choice and closes the screen.
 */
package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;

/**
 * An activity that asks the user for permission to enable or disable Wi-Fi Security for a
 * network via two simple [Yes] [No] buttons.
 * Broadcasts the user choice to PermissionChangeReceiver using the intent's "enable" flag.
 */
public class AskPermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 setContentView(R.layout.activity_askpermission);

		final Intent intent = getIntent();
		// Either extra may be absent; the null then goes unchanged into the question text and into
		// the broadcast.
		final String ssid = intent.getStringExtra("SSID");
		final String bssid = intent.getStringExtra("BSSID");

		final String question = String.format(
				getResources().getString(R.string.ask_permission), ssid);

		final TextView permissionQuestion = (TextView) findViewById(R.id.networkQuestion);
		permissionQuestion.setText(question);

		final Button yesButton = (Button) findViewById(R.id.yesButton);
		yesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// An explicit component intent, so the choice is delivered only to
				// PermissionChangeReceiver in this app.
				final Intent permissionIntent = new Intent(getApplicationContext(),
						PermissionChangeReceiver.class);
				permissionIntent.putExtra("SSID", ssid).putExtra("BSSID", bssid)
						.putExtra("enable", true);
				sendBroadcast(permissionIntent);

				// Finishing right after the send means the prompt is not left open for a second
				// answer.
				finish();
			}
		});

		final Button noButton = (Button) findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final Intent permissionIntent = new Intent(getApplicationContext(),
						PermissionChangeReceiver.class);
				permissionIntent.putExtra("SSID", ssid).putExtra("BSSID", bssid)
						.putExtra("enable", false);
				sendBroadcast(permissionIntent);

				finish();
			}
		});
	}


}
