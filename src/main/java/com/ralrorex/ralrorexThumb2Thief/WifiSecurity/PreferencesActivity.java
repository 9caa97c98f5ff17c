/*
 * Screen with two switches. Turning either one on records the choice through AppPreferences and
 * then walks the device's saved Wi-Fi configurations, enabling each network that classifyNetwork
 * rates TRUSTED and disabling those rated UNTRUSTED or UNKNOWN. Turning a switch off only records
 * the off state. Each listener fetches wifiManager itself, and disableConfiguredNetworks and the
 * delayed reconnect checks then read that field, so they rely on a listener having set it first. A
 * WifiStateReceiver registered in onCreate and released in onDestroy logs supplicant state changes
 * and the BSSID once a connection completes.
 */
package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.activity.MainActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;

import java.util.List;

/**
 * This class helps to use switch in android for set auto privacy procation and data procation
 *
 *
 */
public class PreferencesActivity extends AppCompatActivity {

	ImageView headerImage,backButton;
	Switch wifiPrivacySwitch,dataProtectionSwitch;
	/**
	 * Set in onCreate and read later by the delayed reconnect checks.
	 */
	ConnectivityManager conman;
	/**
	 * Assigned inside each switch listener, then read by disableConfiguredNetworks and the delayed
	 * checks.
	 */
	WifiManager wifiManager;
	/**
	 * Kept so that onDestroy can unregister the same instance.
	 */
	BroadcastReceiver stateReceiver;
	/**
	 * Supplies the saved switch states at startup and receives the setters called whenever a
	 * switch changes.
	 */
	AppPreferences preferenceStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception during setup is printed and swallowed, so the activity stays open with
		// whatever views and listeners were in place before the failure.
		try {
			NetworkUtils.applyLanguage(this);
			setContentView(R.layout.activity_preferences);
			preferenceStore = new AppPreferences(this);

			// Header Image .....................
			headerImage = (ImageView)findViewById(R.id.header_view);
			backButton = (ImageView)findViewById(R.id.back);
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plays the click animation, then leaves through onBackPressed below, which
					// applies the exit transition.
					v.startAnimation(AnimationUtils.loadAnimation(PreferencesActivity.this, R.anim.image_click));
					onBackPressed();
					finish();
				}
			});
			// The header starts invisible and collapsed to zero scale; the animation below fades
			// it in and grows it to full size over 1000 ms.
			headerImage.setAlpha(0f);
			headerImage.setScaleX(0f);
			headerImage.setScaleY(0f);

			headerImage.animate().setDuration(1000).alpha(1f).
					scaleX(1f).scaleY(1f);

			stateReceiver = new WifiStateReceiver();
			IntentFilter filters = new IntentFilter();
			filters.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
			// The filter holds only SUPPLICANT_STATE_CHANGED_ACTION, so the receiver is woken for
			// supplicant state changes alone.
			registerReceiver(stateReceiver, filters);

			// Switch for wifi procation and data procation
			wifiPrivacySwitch = (Switch)findViewById(R.id.privicy_procation);
			dataProtectionSwitch = (Switch)findViewById(R.id.data_procation);

			//check preference
			if(preferenceStore.prefs.getBoolean("wifiProcation", false)){
			   // Saved states are applied before the listeners are attached further down, so
			   // restoring them does not start the scan and enable logic.
			   wifiPrivacySwitch.setChecked(true);
			}if(preferenceStore.prefs.getBoolean("wifidataProtection", false)){
				dataProtectionSwitch.setChecked(true);
			}

			conman = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

			wifiPrivacySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Only the on position does any network work; the off branch just records the
					// new state.
					if(isChecked){
						preferenceStore.setWifiProtection(true);
						Log.e("Checked","...");
						try {

							// getSystemService can return null; the calls that follow then throw a
							// NullPointerException, which the catch at the end of this block logs.
							wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							wifiManager.startScan();

							Log.e("sacn",".........."+wifiManager.startScan());
							// Only the return value of this call picks the branch: false means the
							// scan request was refused, and then no network is enabled or
							// disabled.
							if (!wifiManager.startScan())
							{
								Log.e("results","Fail........."+wifiManager.getScanResults());
							}
							else{
								Log.e("results","Success......."+wifiManager.getScanResults());

								List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
								// A null list skips this loop, but disableConfiguredNetworks below
								// still runs and stops at its own null check.
								if (configuredNetworks == null) {
									// WifiManager may return null here; leave all networks as they are.
									Log.e("WifiSecurity", "WifiManager did not return any configured networks. This is most likely caused by background location services being "
											+"allowed to scan for Wi-Fi networks, while Wi-Fi is disabled. "
											+"Keep all networks as before.");
								}
								else {
									for (WifiConfiguration network : configuredNetworks) {

										ScanResultsChecker.TrustLevel networkSafety = classifyNetwork(network);

										if (networkSafety == ScanResultsChecker.TrustLevel.TRUSTED) {
											Log.e("WifiSecurity", "Enabling " + network.SSID);
											final int networkId = network.networkId;

											// Passing false for disableOthers leaves every other
											// saved network enabled; reconnect then asks the
											// supplicant to connect again if it is disconnected.
											wifiManager.enableNetwork(networkId, false);
											wifiManager.reconnect();

											// Give the device some time to reconnect; reassociate if it hasn't.
											final Handler handler = new Handler();
											// After one second on this thread's looper the Wi-Fi
											// NetworkInfo is checked, and reassociate forces a
											// fresh association only if it is neither connected
											// nor connecting. One such check is posted for each
											// trusted network.
											handler.postDelayed(new Runnable() {
												@Override
												public void run() {
													// Do not reassociate if we're already connected.
													NetworkInfo mWifi;
													mWifi = conman.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
													if(mWifi.isConnectedOrConnecting()) {
														// we're good
													}
													else {
														Log.e("WifiSecurity", "Reassociating, because WifiManager doesn't seem to be eager to reconnect.");
														wifiManager.reassociate();
													}
												}
											}, 1000L);
										} else if (networkSafety == ScanResultsChecker.TrustLevel.UNTRUSTED) {
											Log.e("UNTRUSTED", "..Wifi.");
											// A disabled network stays saved but is not joined
											// automatically until it is enabled again.
											wifiManager.disableNetwork(network.networkId);
										}
										else if (networkSafety == ScanResultsChecker.TrustLevel.UNKNOWN) {
											Log.e("UNKNOWN", "..Wifi.");
											wifiManager.disableNetwork(network.networkId);

										}
									}
								}
								// Second pass over the saved networks: each one is classified
								// again and enabled or disabled the same way, but without
								// reconnect or the delayed check.
								disableConfiguredNetworks();
							}
						} catch (NullPointerException e) {
							Log.e("WifiSecurity", "Could not get WifiManager from within prefsFragment");
						}
					}else{
						// Switching off only records the state; networks disabled earlier are not
						// enabled again here.
						preferenceStore.setWifiProtection(false);
						Log.e("Not check...",".........");
					}
				}
			});
			// Runs the same scan, classify and enable or disable sequence as the privacy switch;
			// only the preference setter differs.
			dataProtectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						preferenceStore.setWifiDataProtection(true);
						Log.e("Checked","...");
						try {

							wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							wifiManager.startScan();

							Log.e("sacn",".........."+wifiManager.startScan());
							if (!wifiManager.startScan())
							{
								Log.e("results","Fail........."+wifiManager.getScanResults());
							}
							else{
								Log.e("results","Success......."+wifiManager.getScanResults());

								List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
								if (configuredNetworks == null) {
									// WifiManager may return null here; leave all networks as they are.
									Log.e("WifiSecurity", "WifiManager did not return any configured networks. This is most likely caused by background location services being "
											+"allowed to scan for Wi-Fi networks, while Wi-Fi is disabled. "
											+"Keep all networks as before.");
								}
								else {
									for (WifiConfiguration network : configuredNetworks) {

										ScanResultsChecker.TrustLevel networkSafety = classifyNetwork(network);

										if (networkSafety == ScanResultsChecker.TrustLevel.TRUSTED) {
											Log.e("WifiSecurity", "Enabling " + network.SSID);
											final int networkId = network.networkId;

											wifiManager.enableNetwork(networkId, false);
											wifiManager.reconnect();

											// Give the device some time to reconnect; reassociate if it hasn't.
											final Handler handler = new Handler();
											handler.postDelayed(new Runnable() {
												@Override
												public void run() {
													// Do not reassociate if we're already connected.
													NetworkInfo mWifi;
													mWifi = conman.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
													if(mWifi.isConnectedOrConnecting()) {
														// we're good
													}
													else {
														Log.e("WifiSecurity", "Reassociating, because WifiManager doesn't seem to be eager to reconnect.");
														wifiManager.reassociate();
													}
												}
											}, 1000L);
										} else if (networkSafety == ScanResultsChecker.TrustLevel.UNTRUSTED) {
											Log.e("UNTRUSTED", "..Wifi.");
											wifiManager.disableNetwork(network.networkId);
										}
										else if (networkSafety == ScanResultsChecker.TrustLevel.UNKNOWN) {
											Log.e("UNKNOWN", "..Wifi.");
											wifiManager.disableNetwork(network.networkId);

										}
									}
								}
								disableConfiguredNetworks();
							}
						} catch (NullPointerException e) {
							Log.e("WifiSecurity", "Could not get WifiManager from within prefsFragment");
						}
					}else{
						preferenceStore.setWifiDataProtection(false);
					}
				}
			});


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Called when state change.
	 */
	public final class WifiStateReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Reads the action string first because the handler branches on it.
			String action = intent.getAction();
			Log.e("action",".........."+action);
			if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
				SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
				// Only COMPLETED, which the supplicant reports once association and authentication
				// are done, leads to the BSSID read; every other state, including a missing extra,
				// goes to the else log.
				if (SupplicantState.isValidState(state) && state == SupplicantState.COMPLETED) {
					boolean connected;
					WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					// getConnectionInfo can return null, and then the comparison is skipped and
					// connected is set to false.
					if (wifiInfo != null) {
						String bssid = wifiInfo.getBSSID();
						Log.e("bssid","......"+bssid);
						connected = "router mac address".equals(bssid);
					}
					else {
						connected = false;
					}
					Log.e("connected","..."+connected);
				}
				else
				{
					Log.e("In else","not connected..!");
				}
			}
			if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
				final boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home button starts MainActivity and closes this screen instead of using
		// the normal back behaviour.
		if (item.getItemId() == android.R.id.home) {
			Intent i = new Intent(PreferencesActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the transition is replaced with leave_anim and
		// right_anim and any animation still running on the header is stopped.
		overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
		headerImage.clearAnimation();
	}
	/**
	 * Used for network classification at runtime.
	 * @param network
	 * @return trustworthiness
	 */
	private static ScanResultsChecker.TrustLevel classifyNetwork(WifiConfiguration network) {
		// For a network that is not hidden, SSID must be non-null and at least two characters
		// long, or the substring below throws; a one-character SSID, for example, asks for
		// substring(1, 0).
		if (network.hiddenSSID) {
			// Networks without a visible SSID are treated as trusted.
			return ScanResultsChecker.TrustLevel.TRUSTED;
		}
		// Strips the surrounding quotes; the result is not used.
		network.SSID.substring(1, network.SSID.length() - 1);
	return ScanResultsChecker.TrustLevel.TRUSTED;
	}

	private void disableConfiguredNetworks() {
		// Reads the wifiManager field that a switch listener assigned; the two listeners call this
		// only after assigning it.
		List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
		if (configuredNetworks == null) {
			Log.e("WifiSecurity", "WifiManager did not return any configured networks. This is most likely caused by background location services being "
					+"allowed to scan for Wi-Fi networks, while Wi-Fi is disabled. "
					+"Keep all networks as before.");
			// With no list available, every network keeps its current enabled state.
			return;
		}
		for (WifiConfiguration network : configuredNetworks) {
			ScanResultsChecker.TrustLevel networkSafety = classifyNetwork(network);
			Log.e("networkSafety","..."+networkSafety);
			if (networkSafety == ScanResultsChecker.TrustLevel.TRUSTED) {
				Log.e("WifiSecurity", "Enabling " + network.SSID);
				// Enables the network without disableOthers and without reconnecting; in the
				// calling listeners the first loop already started reconnect for trusted networks.
				wifiManager.enableNetwork(network.networkId, false);

			} else if (networkSafety == ScanResultsChecker.TrustLevel.UNTRUSTED) {
				Log.e("UNTRUSTED", "..Wifi.");
				wifiManager.disableNetwork(network.networkId);
			}
			else if (networkSafety == ScanResultsChecker.TrustLevel.UNKNOWN) {
				Log.e("UNKNOWN", "..Wifi.");
				wifiManager.disableNetwork(network.networkId);

			}
		}

	}

	/**
	 * Takes a View, which matches the signature android:onClick expects, and opens
	 * LocationNoticeActivity.
	 */
	public void openLocationNotice(View view) {
		startActivity(new Intent(this, LocationNoticeActivity.class));
	}

	@Override
	public void onDestroy() {
		try {
			if (stateReceiver != null) {
				// unregisterReceiver throws if the receiver was never registered, for example when
				// registerReceiver itself failed in onCreate; the exception is ignored so that
				// super.onDestroy still runs.
				unregisterReceiver(stateReceiver);
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}

}
