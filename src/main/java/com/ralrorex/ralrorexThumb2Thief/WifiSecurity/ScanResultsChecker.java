package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

/**
 * How far a configured Wi-Fi network is trusted; PreferencesActivity enables or disables each
 * network by it.
 */
public final class ScanResultsChecker {

	public enum TrustLevel {
		TRUSTED, UNTRUSTED, UNKNOWN
	}
}
