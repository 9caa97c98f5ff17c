/*
 * Persists the app's settings, license details, last location and feature switches as key-value
 * pairs in one SharedPreferences file named "local", each accessor reading or writing one fixed
 * key. Getters return a fixed default when a key has never been written, so callers see an empty
 * string, false, 1 or a marker word instead of null. Most setters write with commit, which blocks
 * until the write to disk finishes. The grouped saves for license, location and switches use
 * apply, which updates memory at once and writes in the background. The key strings are what the
 * stored file uses, so renaming one leaves earlier stored values unreachable.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.PermissionFlags;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;
import com.ralrorex.ralrorexThumb2Thief.models.LocationData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppPreferences
{
    /**
     * Public, so callers can read or edit entries directly; anything they write shares this file
     * and key namespace with the accessors below.
     */
    public android.content.SharedPreferences prefs;
    Context context;
    public AppPreferences(final Context context)
    {
        this.context = context;
        // MODE_MULTI_PROCESS asks Android to reload the file when another process of the app has
        // changed it; every instance built from any Context of the app opens the same "local"
        // file.
        prefs = context.getSharedPreferences("local", Context.MODE_MULTI_PROCESS);
    }

    public final String getPasscode()
    {
        // An empty string means no passcode has been stored, so callers test for "" rather than
        // null.
        return this.prefs.getString("Passcode", "");
    }

    public final void setPasscode(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("Passcode", val);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here and in the other commit-based setters.
        edit.commit();
    }

    public final void setAlertToneRingtone(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("AlertToneRingtone", val);
        edit.commit();
    }

    public final boolean isSimAlertSound()
    {
        return this.prefs.getBoolean("SimAlertSound", false);
    }

    public final void setSimAlertSound(boolean val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("SimAlertSound", val);
        edit.commit();
    }

    public final String getUserRegistrationId()
    {
        return this.prefs.getString("UserRegistrationId", "");
    }

    public final void setUserRegistrationId(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("UserRegistrationId", val);
        edit.commit();
    }

    public final String getUserRegistrationPassword()
    {
        return this.prefs.getString("UserRegistrationPassword", "");
    }

    public final void setUserRegistrationPassword(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("UserRegistrationPassword", val);
        edit.commit();
    }
    public final String getUserEmail() {
        // Returns "" until an email has been stored; the registration id and password getters
        // above follow the same rule.
        return this.prefs.getString("UserEmail", "");
    }

    public final void setUserEmail(String val) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("UserEmail", val);
        edit.commit();
    }

    public final String getUserAlertRinging()
    {
        return this.prefs.getString("UserAlertRinging", "");
    }

    public final void setUserAlertRinging(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("UserAlertRinging", val);
        edit.commit();
    }

    public final String getMyTone()
    {
        // "newonetone" is returned until a tone is stored; getToneOtherAlert uses the same
        // default, so both start on the same tone.
        return this.prefs.getString("MyTone", "newonetone");
    }

    public final void setMyTone(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("MyTone", val);
        edit.commit();
    }
    public final String getToneOtherAlert()
    {
        return this.prefs.getString("ToneOtherAlert", "newonetone");
    }

    public final void setToneOtherAlert(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("ToneOtherAlert", val);
        edit.commit();
    }

    public final Boolean getEulaPermission() {
        // Returns a boxed Boolean that is false while "Eulapermission" has never been written.
        return prefs.getBoolean("Eulapermission", false);
    }

    public final int getAttemptNumber()
    {
        // Defaults to 1, not 0, when nothing is stored; getCounter uses the same default, so the
        // first read already yields one.
        return this.prefs.getInt("AttemptNumber", 1);
    }

    public final void setAttemptNumber(int val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("AttemptNumber", val);
        edit.commit();
    }

    public final int getCounter()
    {
        return this.prefs.getInt("Counter", 1);
    }

    public final void setCounter(int val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("Counter", val);
        edit.commit();
    }

    public final Boolean getSwitchButton() {
        // The key is "SwtchBtn" exactly as written; any other spelling would address a different
        // entry and read back false.
        return prefs.getBoolean("SwtchBtn", false);
    }

    /**
     * A null Boolean throws NullPointerException here, because putBoolean takes a primitive
     * boolean and the value is unboxed; the same holds for every setter in this class that accepts
     * a Boolean.
     */
    public final void setSwitchButton(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SwtchBtn",value);
        editor.commit();
    }

    public final void saveDeviceRegistration(LicenseInfo info)
    {
        // A null field in info removes its key, as putString with null does, and
        // getDeviceRegistration then reads that field back as an empty string.
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("_id", info.id);
        prefsEditor.putString("key", info.key);
        prefsEditor.putString("ad", info.startDate);
        prefsEditor.putString("ed", info.endDate);
        prefsEditor.putString("deviceid", info.deviceId);
        // apply makes the five values visible to getDeviceRegistration immediately, before the
        // background write to disk completes.
        prefsEditor.apply();
    }
    /**
     * Each missing key becomes an empty string, so before any registration every field of the
     * returned LicenseInfo is "".
     */
    public final LicenseInfo getDeviceRegistration()
    {
        String _id = prefs.getString("_id", "");
        String key = prefs.getString("key", "");
        String ad = prefs.getString("ad", "");
        String ed = prefs.getString("ed", "");
        String deviceId = prefs.getString("deviceid", "");

        LicenseInfo info = new LicenseInfo(_id, key, ad, ed, deviceId);
        return info;
    }

    /**
     * Returns true only when a key is stored and the current time is not past the stored end date.
     * An expired or unparseable end date also clears the whole stored registration.
     */
    public final boolean isRegistrationValid()
    {
        LicenseInfo info = getDeviceRegistration();
        // An empty key means no registration, so false is returned at once and nothing is cleared.
        if(!"".equals(info.key))
        {
            try
            {
                // Expects a two-digit day, two-digit month and four-digit year separated by
                // dashes, parsed in the device's default time zone; Locale.ENGLISH keeps the parse
                // independent of the device language.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                // The parsed value is midnight at the start of the end day, so the license counts
                // as expired from the first moment of that day. For an end date on day 10, the
                // method returns true at any time on day 9 and false from 00:00 on day 10 onward.
                Date egStart = dateFormat.parse(info.endDate);
                Date currentDate = new Date();

                if(currentDate.after(egStart))
                {
                    // Overwrites all five fields with empty strings, so the next call takes the
                    // empty-key path and returns false without parsing.
                    saveDeviceRegistration(new LicenseInfo("", "","","",""));//reset
                    return false;
                }
                else
                {
                    return true;
                }
            }
            catch (Exception ex)
            {
                // Reached when endDate is empty or not in the expected form, since parse then
                // throws; the registration is cleared the same way as on expiry.
                saveDeviceRegistration(new LicenseInfo("", "","","",""));//reset
                return false;
            }
        }
        return false;
    }
    /**
     * Latitude and longitude are stored as strings exactly as given, in one apply so the caller is
     * not blocked.
     */
    public final void saveGeoLocation(LocationData gd)
    {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("lat", gd.lat);
        prefsEditor.putString("lng", gd.lng);
        prefsEditor.apply();
    }

    public final LocationData getGeoLocation()
    {
        // "no" marks a coordinate that was never saved; callers must check for it before treating
        // the value as a number.
        String lat = prefs.getString("lat", "no");
        String lng = prefs.getString("lng", "no");

        return new LocationData(lat, lng);
    }
    public final Boolean getAutostartPermission() {

        return prefs.getBoolean("Autostartpermission",false);
    }

    public final void setAutostartPermission(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Autostartpermission",value);
        editor.commit();
    }
    public final boolean isBatteryOptimizePermission() {
        return prefs.getBoolean("Batteryoptimizepermission",false);
    }

    public final void setBatteryOptimizePermission(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Batteryoptimizepermission",value);
        editor.commit();
    }
    public final String getRefreshedToken()
    {
        return prefs.getString("refreshedToken", "");
    }

    public final void setRefreshedToken(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refreshedToken",value);
        editor.commit();
    }
    public final void setPermissionCheck(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("permissioncheck",value);
        editor.commit();
    }
    public final Boolean getDeviceAdminPermission() {
        return prefs.getBoolean("DeviceAdminpermission",false);
    }

    public final void setDeviceAdminPermission(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("DeviceAdminpermission",value);
        editor.commit();
    }
    public final String getLocation()
    {
        return this.prefs.getString("Location", "");
    }

    public final void setLocation(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("Location", val);
        edit.commit();
    }
    public final String getSuggestedId() {
        return this.prefs.getString("SuggestedId", "");
    }

    public final void setSuggestedId(String val) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("SuggestedId", val);
        edit.commit();
    }

    public final String getSuggestedNumber() {
        return this.prefs.getString("SuggestedNumber", "");
    }

    public final void setSuggestedNumber(String val) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("SuggestedNumber", val);
        edit.commit();
    }

    public final void setTimeOut(int val) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("TimeOut", val);
        edit.commit();
    }

    public final String getAppUpdateName()
    {
        return this.prefs.getString("AppUpdateName", "");
    }

    public final void setAppUpdateName(String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AppUpdateName", value);
        editor.commit();
    }
    public final String getPicAlert() {
        // Returns the word "wrong" until a value has been stored.
        return prefs.getString("picalert","wrong");
    }

    public final void setPicAlert(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picalert",value);
        editor.commit();
    }
    public final String getVolumeControlLevel()
    {
        // The level is stored as a string, and when unset it is the text "false", not a boolean.
        return prefs.getString("VolumeControllevel","false");
    }

    public final void setVolumeControlLevel(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("VolumeControllevel",value);
        editor.commit();
    }
    public final Boolean getVolumeLevelStatus()
    {
        return this.prefs.getBoolean("volumelevelstatus", false);
    }

    public final void setVolumeLevelStatus(Boolean val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("volumelevelstatus", val);
        edit.commit();
    }
    public final Boolean getAlarmRingingStatus()
    {
        return this.prefs.getBoolean("AlarmRiningstatus", false);
    }

    public final void setAlarmRingingStatus(Boolean val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("AlarmRiningstatus", val);
        edit.commit();
    }

    public final Boolean getAlarmRingingStatusFirebase()
    {
        return this.prefs.getBoolean("AlarmRiningstatusFirebase", false);
    }

    public final void setAlarmRingingStatusFirebase(Boolean val) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("AlarmRiningstatusFirebase", val);
        edit.commit();
    }
    public final String getLanguageNativeType()
    {
        // Defaults to "en" when no language has been stored.
        return this.prefs.getString("LanguageNativeType", "en");
    }

    public final void setLanguageNativeType(String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LanguageNativeType", value);
        editor.commit();
    }

    public final Boolean getAddicationModeView()
    {
        return this.prefs.getBoolean("Addicationmodeview", false);
    }

    public final void setAddicationModeView(Boolean val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("Addicationmodeview", val);
        edit.commit();
    }
    public final String getCameraView()
    {
        return this.prefs.getString("Cmeraview", "");
    }
    public final String getNewDataPasscode()
    {
        return this.prefs.getString("NewDataPasscode", "");
    }

    public final void setNewDataPasscode(String value)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("NewDataPasscode", value);
        editor.commit();
    }
    public final boolean isEmailIdSent() {
        // Reads the key "EmailIdSendstatusOneSignel", which is false until markEmailIdSent runs.
        return this.prefs.getBoolean("EmailIdSendstatusOneSignel", false);
    }

    /**
     * Only ever sets the flag to true; no method in this class sets it back to false.
     */
    public final void markEmailIdSent() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("EmailIdSendstatusOneSignel", true);
        edit.commit();
    }

    public final boolean isUnlockDetector() {
        return this.prefs.getBoolean("unLockDector", false);
    }

    public final void setUnlockDetector(boolean val) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("unLockDector", val);
        edit.commit();
    }

    public final void setUnStatusWithDevice(boolean val) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("unStatusWithDevice", val);
        edit.commit();
    }
    public final String getEmailAlertEndDate() {
        return prefs.getString("emailalert_enddate","");
    }

    public final void setEmailAlertEndDate(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("emailalert_enddate",value);
        editor.commit();
    }
    public final String getDays() {
        return  prefs.getString("days","");
    }

    public final void setDays(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("days",value);
        editor.commit();
    }
    /**
     * Writes flagOne through flagFive to "mainswitch", "cam_switch", "mic_switch", "wifi_switch"
     * and "bt_switch" in that order, all in a single apply.
     */
    public final void saveSwitchSettings(PermissionFlags switches)
    {
        SharedPreferences.Editor prefsEditor = prefs.edit();


        prefsEditor.putBoolean("mainswitch", switches.flagOne);
        prefsEditor.putBoolean("cam_switch", switches.flagTwo);
        prefsEditor.putBoolean("mic_switch", switches.flagThree);
        prefsEditor.putBoolean("wifi_switch", switches.flagFour);
        prefsEditor.putBoolean("bt_switch", switches.flagFive);
        prefsEditor.apply();
    }
    /**
     * Reads the same five keys, each defaulting to false, and passes them to PermissionFlags in
     * the order mainswitch, cam_switch, mic_switch, wifi_switch, bt_switch.
     */
    public final PermissionFlags getSwitchSettings()
    {
        Boolean mainSwitch = prefs.getBoolean("mainswitch",false);
        Boolean camSwitch = prefs.getBoolean("cam_switch",false);
        Boolean micSwitch = prefs.getBoolean("mic_switch",false);
        Boolean wifiSwitch = prefs.getBoolean("wifi_switch",false);
        Boolean btSwitch = prefs.getBoolean("bt_switch",false);
        return new PermissionFlags(mainSwitch,camSwitch, micSwitch, wifiSwitch, btSwitch);
    }

    /**
     * Shares "cam_switch" with the grouped save and load, so a change here shows in
     * getSwitchSettings and the reverse. The mic, wifi and bt accessors below work the same way,
     * while "mainswitch" is reachable only through the grouped methods.
     */
    public final Boolean getCamSwitch()
    {
        return prefs.getBoolean("cam_switch",false);
    }
    public final void setCamSwitch(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cam_switch",value);
        editor.commit();
    }

    public final Boolean getMicSwitch()
    {
        return prefs.getBoolean("mic_switch",false);
    }
    public final void setMicSwitch(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mic_switch",value);
        editor.commit();
    }

    public final Boolean getWifiSwitch()
    {
        return prefs.getBoolean("wifi_switch",false);
    }
    public final void setWifiSwitch(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("wifi_switch",value);
        editor.commit();
    }

    public final Boolean getBtSwitch()
    {
        return prefs.getBoolean("bt_switch",false);
    }

    public final void setBtSwitch(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bt_switch",value);
        editor.commit();
    }
    public final String getNetCheckValue() {

        return this.prefs.getString("NetCheckValue", "");
    }

    public final void setNetCheckValue(String value)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("NetCheckValue", value);
        edit.commit();
    }
    public final String getNewPasswordValue() {

        return this.prefs.getString("NewPasswordValue", "");
    }

    public final void setNewPasswordValue(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("NewPasswordValue", value);
        edit.commit();
    }
    public final String getPasswordSecure() {
        return prefs.getString("PasswordSecure", "");
    }

    public final void setPasswordSecure(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("PasswordSecure", value);
        edit.commit();
    }
    public final String getAppForFunctionStatus() {
        // Returns "thumb2thief" until another value is stored.
        return  prefs.getString("appforfunctionstatus","thumb2thief");
    }

    public final void setAppForFunctionStatus(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appforfunctionstatus", value);
        editor.commit();
    }
    public final boolean isSafeGuard() {
        return prefs.getBoolean("safeGaurd", false);
    }

    public final Boolean getRestartAlert() {
        return prefs.getBoolean("restartalert",false);
    }


    public final void setRestartAlert(Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("restartalert",value);
        editor.commit();
    }

    /**
     * Writes the int 1 under "restartalertValue". That key must stay separate from the boolean
     * "restartalert", because reading a stored value with the wrong type getter throws
     * ClassCastException.
     */
    public final void resetRestartAlertValue() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("restartalertValue",1);
        editor.commit();
    }
    public final Boolean getSimBindStatus()
    {
        return prefs.getBoolean("simbindstatus",false);
    }
    public final void setSimBindStatus(Boolean simbindstatus) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("simbindstatus",simbindstatus);
        editor.commit();
    }

    public final void setWifiProtection(Boolean wifiProcation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("wifiProcation",wifiProcation);
        editor.commit();
    }

    public final void setWifiDataProtection(Boolean wifidataProtection) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("wifidataProtection",wifidataProtection);
        editor.commit();
    }
    public final void setApiPasscode(String val)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("ApiPasscode", val);
        edit.commit();
    }
    /**
     * "ApiPasscode" is a separate key from "Passcode" and "NewDataPasscode", so setting one leaves
     * the others unchanged.
     */
    public final String getApiPasscode()
    {
        return this.prefs.getString("ApiPasscode", "");
    }

    public final String getTopToSearch()
    {
        return this.prefs.getString("TopToSearch", "");
    }

    public final void setTopToSearch(String value)
    {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("TopToSearch", value);
        edit.commit();
    }

    public final boolean isSafeWebsites() {
        return this.prefs.getBoolean("safeWebsites", false);
    }

    public final void setNotificationRead(String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("NotificationRead", value);
        edit.commit();
    }
}
