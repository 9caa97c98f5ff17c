/*
 * Builds the home screen of a phone-security app: it inflates the layout, points each feature tile
 * at the activity it opens, and talks to the server in the background. All of the work happens in
 * one pass of onCreateView. It asks for offers to fill the ViewPager, reports the app version
 * until the server accepts it, refreshes the stored licence record for this device id, and raises
 * a stop dialog if an alarm flag is set. It also shows or hides the e-mail expiry notice and the
 * lock screen tiles, then starts a Timer that moves the pager. AppPreferences is the shared state:
 * the server callbacks, click handlers and dialog read and write it. The Timer is the only thing
 * that outlives onCreateView, and onDestroyView cancels it.
 */
package com.ralrorex.ralrorexThumb2Thief.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.Battery.BatterySaver;
import com.ralrorex.ralrorexThumb2Thief.Intruder.IntruderActivity;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.WebPanel.WebAdminPannelActivity;
import com.ralrorex.ralrorexThumb2Thief.WifiSecurity.PreferencesActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.ChangePasscodeActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.CoolingCupActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.DowanlodappActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.PhoneAlertSettingActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.RightPatternUnlockActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.SmsCommandActivity;
import com.ralrorex.ralrorexThumb2Thief.adapters.ImagePagerAdapter;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppItem;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.jobintentserviceback.MyJobIntentService;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;
import com.ralrorex.ralrorexThumb2Thief.receiver.SimChangeReceiver;
import com.ralrorex.ralrorexThumb2Thief.service.MyAleartService;
import com.ralrorex.ralrorexThumb2Thief.service.MyAleartServiceFirebase;
import com.ralrorex.ralrorexThumb2Thief.service.PostRequestTask;
import com.ralrorex.ralrorexThumb2Thief.service.ResponseCallback;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;
import com.ralrorex.ralrorexThumb2Thief.utils.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the home screen. The view references are looked up once in onCreateView and kept in
 * fields so the anonymous click handlers can reach them.
 */
public final class HomeFragment extends Fragment{

    /**
     * Field copy of the inflated view. onCreateView works through a local of the same name and
     * assigns it here inside the try block.
     */
    View rootView;
    LinearLayout coolingLayout,lockerInstallLayout,batterySaverLayout,
            lockerAppLayout,passcodeLayout,smsCommandLayout,openLockerLayout;
    TextView emailExpireText;

    /**
     * Preference wrapper, created again on each view creation. The click handlers, the stop dialog
     * and the version-report callback all read and write through this instance.
     */
    AppPreferences store;
    SwitchButton detectorSwitch;
    RelativeLayout virusScanLayout,wifiSecurityLayout,antiTheftLayout,
            webPanelLayout,antihackingLayout,intruderLayout;

    ViewPager viewPager;
    /**
     * Offer entries parsed from the server. A new list is made only when the network is up, so
     * otherwise this stays as it was, possibly null.
     */
    ArrayList<AppItem> appItems;

    final long initialDelay = 500;// Delay in milliseconds before the first page switch of the offers pager
    final long period = 3000; // Delay in milliseconds between page switches of the offers pager
    /**
     * Index of the next page the pager shows. It is a field and not a local, so a view rebuilt by
     * the same fragment instance continues from the last value instead of starting at 0.
     */
    int slideIndex = 0;
    /**
     * Kept in a field so onDestroyView can cancel the timer that belongs to the current view.
     */
    Timer slideTimer;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        // Called before the first isNetworkAvailable check below.
        NetworkUtils.init(getActivity());
        View rootView = inflater.inflate(R.layout.home_fragement,container,false);
        // One try block covers the whole setup. If any step throws, the trace is printed and the
        // view is still returned, but the listeners after the failing step are never attached.
        try {
        this.rootView = rootView;
        store = new AppPreferences(getActivity());
        detectorSwitch = (SwitchButton) rootView.findViewById(R.id.detector_switch);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        boolean connectioncheck = NetworkUtils.isNetworkAvailable(getActivity());
        if (connectioncheck) {
            appItems = new ArrayList<>();
            // The offers endpoint is posted with an empty parameter map.
            String url = AppConstants.BASE_URL + "offers";
            Map<String, String> params2 = new HashMap<String, String>();
            PostRequestTask task1 = new PostRequestTask(url, params2, new ResponseCallback() {
                @Override
                public void onResponse(String response1) {
                    // A null response leaves the pager with no adapter and shows nothing.
                    if (response1 != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response1);
                            String status = jsonObject.getString(AppConstants.STATUS_KEY);
                            String msg = jsonObject.getString(AppConstants.MESSAGE_KEY);
                            // The status is a string and is compared case-insensitively. Only
                            // "200" builds the list, and the message value is read but not used.
                            if (status.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Every entry must carry all ten keys. A missing key makes
                                // getString throw JSONException, which the catch below handles.
                                // Because the adapter is set only after the loop, one bad entry
                                // means no adapter at all.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject apps = jsonArray.getJSONObject(i);
                                    String id = apps.getString("id");
                                    String link = apps.getString("link");
                                    String maindetails_img = apps.getString("maindetails_img");
                                    String appname = apps.getString("appname");
                                    String firstquestion = apps.getString("firstquestion");
                                    String applogo_name = apps.getString("applogo_name");
                                    String firstanswer = apps.getString("firstanswer");
                                    String secondquestion = apps.getString("secondquestion");
                                    String secondans = apps.getString("secondans");
                                    String downloadlink = apps.getString("downloadlink");
                                    AppItem item = new AppItem(id, link, maindetails_img, appname, firstquestion,
                                            applogo_name, firstanswer, secondquestion, secondans, downloadlink);
                                    appItems.add(item);
                                }

                                // An empty data array leaves the pager without an adapter.
                                if (appItems.size() > 0) {
                                    ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), appItems);
                                    viewPager.setAdapter(adapter);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            task1.execute();
        }

        // Called after the offers request has been started and before the tiles are looked up.
        NetworkUtils.refresh(getActivity());
        antihackingLayout = (RelativeLayout) rootView.findViewById(R.id.antihacking_layout);
        emailExpireText = (TextView) rootView.findViewById(R.id.email_service_expire);
        coolingLayout = (LinearLayout) rootView.findViewById(R.id.cooling_layout);
        lockerInstallLayout = (LinearLayout) rootView.findViewById(R.id.locker_install_layout);
        virusScanLayout = (RelativeLayout) rootView.findViewById(R.id.virus_scan);
        wifiSecurityLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_security);
        antiTheftLayout = (RelativeLayout) rootView.findViewById(R.id.Anti_theft);
        webPanelLayout = (RelativeLayout) rootView.findViewById(R.id.web_pannel);
        batterySaverLayout = (LinearLayout) rootView.findViewById(R.id.battery_saver);
        intruderLayout = (RelativeLayout) rootView.findViewById(R.id.inturder);
        lockerAppLayout = (LinearLayout) rootView.findViewById(R.id.locker_app_view);
        passcodeLayout = (LinearLayout) rootView.findViewById(R.id.passcode_layout);
        smsCommandLayout = (LinearLayout) rootView.findViewById(R.id.sms_commane_layout);
        openLockerLayout = (LinearLayout) rootView.findViewById(R.id.open_locker_layout);

        // Each tile plays the image_click animation and starts its activity in the same call, so
        // the animation runs while the new screen opens.
        virusScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {               
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), AntivirusNewActivity.class);
                startActivity(intent);
            }
        });

        wifiSecurityLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), PreferencesActivity.class);
                startActivity(intent);
            }
        });

        antiTheftLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {

                try {
                    view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));

                    // Anti-theft needs an e-mail address. One branch asks for it in a dialog, and
                    // the other opens the alert settings directly.
                    if (store.getUserEmail() == "") {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        LayoutInflater inflater = getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
                        alertDialog.setView(dialogView);
                        final EditText text = (EditText) dialogView.findViewById(R.id.edit1);
                        TextView submit = (TextView) dialogView.findViewById(R.id.submit);
                        final AlertDialog dialog = alertDialog.create();
                        // Fills the field with the suggested id only when it is neither null nor
                        // empty, so the user can accept it with one tap.
                        if (store.getSuggestedId() != null) {
                            if (!store.getSuggestedId().equalsIgnoreCase("")) {
                                text.setText(store.getSuggestedId());
                            }
                        }
                        // A valid address is saved and the dialog closes. An invalid one shows a
                        // toast and the dialog stays open. Saving does not open the settings; the
                        // user has to tap the tile again.
                        submit.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // The input is trimmed before the check, so spaces around an
                                // address do not make it fail the pattern.
                                String checkMail = text.getText().toString().trim();
                                if (isValidEmail(checkMail)) {
                                    store.setUserEmail(checkMail);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.email_id), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        dialog.show();

                    } else {
                        Intent intent = new Intent(getActivity(), PhoneAlertSettingActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webPanelLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), WebAdminPannelActivity.class);
                startActivity(intent);
            }
        });

        batterySaverLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), BatterySaver.class);
                startActivity(intent);
            }
        });

        intruderLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), IntruderActivity.class);
                startActivity(intent);
            }
        });


        // Checked again, separately from the offers check, before the two registration requests.
        boolean connection = NetworkUtils.isNetworkAvailable(getActivity());//Checking Internet availability..

        if (connection) {
            // Reports the app version once, then refreshes the device registration details.
            String appname = store.getAppUpdateName();
            // The server's 200 reply is the only thing that stores "1" here. Until that happens,
            // every view creation sends the version report again.
            if (appname == null || appname.equalsIgnoreCase("")) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = getActivity().getPackageManager()
                            .getPackageInfo(getActivity().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String appversion = packageInfo.versionName;
                // The push token is cached in the store. It is fetched from FirebaseInstanceId
                // only while the stored token is empty, and the request then sends the cached
                // value.
                if (store.getRefreshedToken().equalsIgnoreCase("")) {
                    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                    store.setRefreshedToken(refreshedToken);
                }
                String url = AppConstants.BASE_URL + "updateAppName";
                Map<String, String> params = new HashMap<>();
                params.put("token", store.getRefreshedToken());
                // The device id comes from the stored licence record, which the getDetailByImi
                // callback below keeps up to date.
                params.put("imi_number", store.getDeviceRegistration().deviceId);
                params.put("type", "playstore");
                params.put("appversion", appversion);
                PostRequestTask task = new PostRequestTask(url, params, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("200")) {
                                    store.setAppUpdateName("1");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A reply that cannot be parsed is shown to the user as the
                                // exception text in a toast.
                                Toast.makeText(getActivity(), String.valueOf(e), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                task.execute();
            }
            // The activity is captured once, and the callback below uses this reference and its
            // own AppPreferences instance instead of calling getActivity() when the reply arrives.
            FragmentActivity activity = getActivity();
            AppPreferences j2 = new AppPreferences(activity);
            String url = AppConstants.BASE_URL + "api/verifaction/slim/public/getDetailByImi";
            Map<String, String> params1 = new HashMap<String, String>();
            params1.put("imi_number", j2.getDeviceRegistration().deviceId);

            PostRequestTask task2 = new PostRequestTask(url, params1, new ResponseCallback() {
                @Override
                public void onResponse(String response1) {
                    try {
                        if (response1 != null) {
                            // Network availability is checked again when the reply arrives. If the
                            // device is offline at that moment, the reply is dropped.
                            Boolean internetCheck = NetworkUtils.isNetworkAvailable(activity);
                            if (internetCheck) {
                                JSONObject jsonObject = new JSONObject(response1);
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("200")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each entry overwrites the saved licence record and day
                                    // count, so the last entry wins. For example, with entries A
                                    // and B in that order, B's key, dates and days end up stored.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject regeisterjsonObject = jsonArray.getJSONObject(i);
                                        String id = regeisterjsonObject.getString("id");
                                        String key = regeisterjsonObject.getString("key");
                                        String imi_number = regeisterjsonObject.getString("imi_number");
                                        String startdate = regeisterjsonObject.getString("start_date");
                                        String enddate = regeisterjsonObject.getString("end_date");
                                        LicenseInfo info1 = new LicenseInfo(id, key, startdate, enddate, imi_number);
                                        // LicenseInfo takes the dates in the order start, end,
                                        // with imi_number last, which is not the order the fields
                                        // are read in.
                                        j2.saveDeviceRegistration(info1);

                                        String days = regeisterjsonObject.getString("days");
                                        j2.setDays(days);
                                    }

                                    // Read from the top-level object, not from an entry. If the
                                    // key is missing, getString throws after the licence records
                                    // are already saved, and setEmailAlertEndDate is skipped.
                                    String emailAlertEndDate = jsonObject.getString("emailalert_enddate");
                                    j2.setEmailAlertEndDate(emailAlertEndDate);
                                    j2.getDays();
                                    if (j2.getDays().equalsIgnoreCase("1500")) {
                                        String date = j2.getEmailAlertEndDate();
                                        if (!date.equalsIgnoreCase(null) && !date.equalsIgnoreCase("null")) {
                                            Date date2 = null, serevrdate = null;
                                            Calendar cal1 = Calendar.getInstance();
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                            try {
                                                serevrdate = sdf.parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            SimpleDateFormat iniime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                            try {
                                                date2 = iniime.parse(iniime.format(serevrdate));

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            cal1.getTime();
                                            if (!cal1.getTime().before(date2)) {
                                                date2.equals(cal1.getTime());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            task2.execute();
        }

        coolingLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), CoolingCupActivity.class);
                startActivity(intent);
            }
        });

        antihackingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Toast.makeText(getContext(), "Comment for databinding", Toast.LENGTH_SHORT).show();
            }
        });



        getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);

        // Either active alert flag, stored or pushed, brings up one stop dialog, so the user can
        // silence a running alarm on opening the home screen.
        if (store.getAlarmRingingStatusFirebase()) {
            // The Firebase flag is checked first. Because of else-if, at most one dialog opens
            // even when both flags are set, and its stop button handles both.
            showStopAlertDialog();
        } else if (store.getAlarmRingingStatus()) {
            showStopAlertDialog();
        }

        // Shows the e-mail service expiry notice once the alert end date has passed.

        store.getDays();
        // The check uses whatever days and end date the store holds at this point.
        if (store.getDays().equalsIgnoreCase("1500")) {
            String date = store.getEmailAlertEndDate();
            if (!date.equalsIgnoreCase(null) && !date.equalsIgnoreCase("null")) {
                Date mDate = null, serevrdate = null;
                Calendar cal1 = Calendar.getInstance();
                // The end date has the form day-month-year. For example, "05-03-2030" parses to
                // midnight, local time, on 5 March 2030.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    serevrdate = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat iniime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    // Formatting and parsing again with an English locale gives back the same day
                    // at midnight.
                    mDate = iniime.parse(iniime.format(serevrdate));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                cal1.getTime();
                // The notice stays hidden while the current time is before midnight of the end
                // date. The equals branch matches only that exact millisecond. With end date
                // "05-03-2030", at 10:00 on 5 March the current time is past midnight, so the
                // notice is shown on the end date itself.
                if (cal1.getTime().before(mDate)) {
                    emailExpireText.setVisibility(View.GONE);
                } else if (mDate.equals(cal1.getTime())) {
                    emailExpireText.setVisibility(View.GONE);
                } else {
                    emailExpireText.setVisibility(View.VISIBLE);
                }
            }
        }

        //Code for lock screen locker ..............................................................................................
        if(isPackageInstalled("com.ralrorex.lockscreen", getActivity().getPackageManager())) {
            // Lock screen app is installed
            lockerInstallLayout.setVisibility(View.GONE);
            // Only one of the two lock screen tiles is visible at a time: open when the package is
            // found, install when it is not.
            lockerAppLayout.setVisibility(View.VISIBLE);
        } else {
            lockerInstallLayout.setVisibility(View.VISIBLE);
            lockerAppLayout.setVisibility(View.GONE);
        }

        lockerInstallLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(),DowanlodappActivity.class);
                startActivity(intent);
            }
        });

        openLockerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));

                    // Both switches default to true when they have never been saved, so a fresh
                    // install sends "true" for both.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    boolean smsPermissionstatus = preferences.getBoolean("cb_pref_sms_alert", true);
                    boolean simchangestatus = preferences.getBoolean("cb_pref_bind_sim", true);
                    String anthihackingstatus = store.getAppForFunctionStatus();

                    // The three flags are sent as the strings "true" and "false", not as booleans,
                    // so the receiving side must read them as string extras.
                    String smspreferenceStatus = "false", siimchangeststus = "false", anthihackingstatus2 = "false";
                    if (smsPermissionstatus) {
                        smspreferenceStatus = "true";
                    } else {
                        smspreferenceStatus = "false";
                    }

                    if (simchangestatus) {
                        siimchangeststus = "true";
                    } else {
                        siimchangeststus = "false";
                    }

                    // Anti-hacking is "true" only when the stored function status equals
                    // "antihacking", ignoring case.
                    if (anthihackingstatus.equalsIgnoreCase("antihacking")) {
                        anthihackingstatus2 = "true";
                    } else {
                        anthihackingstatus2 = "false";
                    }

                    Toast.makeText(getActivity(), "Please wait app is opening...", Toast.LENGTH_SHORT).show();

                    // The chosen safe phone number falls back to an empty string when none is set.
                    String offersmsnumber = PrefUtils.getString(getActivity(), "safephone_selected", "");
                    // An explicit component in another package is started with ACTION_MAIN. If
                    // that package or activity is missing, startActivity throws, and the catch
                    // below handles it, so nothing opens apart from the toast already shown.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.putExtra("plain_text", "onetouch");
                    intent.putExtra("antihackingstatus", anthihackingstatus2);
                    intent.putExtra("simchangestats", siimchangeststus);
                    intent.putExtra("smspermissionstatus", smspreferenceStatus);
                    intent.putExtra("passcode", store.getPasscode());

                    intent.putExtra("smsnumber", offersmsnumber);

                    // The licence fields come from the stored registration under the keys
                    // deviceid, ed (end date), addate (start date), id and key.
                    intent.putExtra("deviceid", store.getDeviceRegistration().deviceId);
                    intent.putExtra("ed", store.getDeviceRegistration().endDate);
                    intent.putExtra("addate", store.getDeviceRegistration().startDate);
                    intent.putExtra("id", store.getDeviceRegistration().id);
                    intent.putExtra("key", store.getDeviceRegistration().key);
                    intent.putExtra("id", store.getDeviceRegistration().id);


                    intent.putExtra("registeremail", store.getUserRegistrationId());
                    intent.putExtra("email", store.getUserEmail());

                    intent.setClassName("com.ralrorex.lockscreen", "com.ralrorex.lockscreen.activity.LockerSplashActivity");

                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        passcodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), ChangePasscodeActivity.class);
                startActivity(intent);
            }
        });


        smsCommandLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));

                Intent intent = new Intent(getActivity(), SmsCommandActivity.class);
                startActivity(intent);
            }
        });


        // The saved state is restored before the listener is attached, so this setChecked call
        // does not enqueue the service or open the pattern screen.
        if (store.isUnlockDetector()) {
            detectorSwitch.setChecked(true);
        }

        detectorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // Turning the switch on saves the flag, queues MyJobIntentService with a
                    // maxCountValue extra, and opens the pattern screen. Turning it off only
                    // clears the flag and does not stop the queued work from here.
                    if (isChecked) {
                        //switch is on

                        store.setUnlockDetector(true);
                        if (store.isUnlockDetector()) {
                            Log.e("method", "App context  call on create...");
                            Intent service = new Intent(getActivity(), MyJobIntentService.class);
                            service.putExtra("maxCountValue", 10000);
                            MyJobIntentService.enqueueService(getActivity(), service);

                        }

                        Intent intent = new Intent(getActivity(), RightPatternUnlockActivity.class);
                        startActivity(intent);
                    } else {
                        //switch is off
                        store.setUnlockDetector(false);
                    }
                }
            });


        LinearLayout rightPatternLayout = (LinearLayout) rootView.findViewById(R.id.right_pattern_layout);
        rightPatternLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), RightPatternUnlockActivity.class);
                startActivity(intent);
            }
        });


        RelativeLayout batteryLayout = (RelativeLayout) rootView.findViewById(R.id.battery_layout);
        CardView cardbatterylayout = (CardView) rootView.findViewById(R.id.cardbattery_layout);
        CardView cardantihackinglayout = (CardView) rootView.findViewById(R.id.cardantihacking_layout);
        View batteryline = (View) rootView.findViewById(R.id.battery_line);
        // With the "antihacking" status, the anti-hacking card and the battery line and saver tile
        // are shown and the battery card is hidden. With any other status, the layout file's own
        // visibility applies.
        if (store.getAppForFunctionStatus().equalsIgnoreCase("antihacking")) {
            cardantihackinglayout.setVisibility(View.VISIBLE);
            cardbatterylayout.setVisibility(View.GONE);

            batteryline.setVisibility(View.VISIBLE);
            batterySaverLayout.setVisibility(View.VISIBLE);
        }

        batteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override               
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.image_click));
                Intent intent = new Intent(getActivity(), BatterySaver.class);
                startActivity(intent);
            }
        });


        // Rotates the offers pager through its first three pages

        final android.os.Handler handler = new android.os.Handler();
        // Page trace: index 0 shows page 0 and moves to 1, then pages 1 and 2 follow. When the
        // index reaches 3 it is reset before use, so the order is 0, 1, 2, 0, 1 and so on. Pages
        // past index 2 are never shown automatically.
        final Runnable slideRunnable = new Runnable() {
            public void run() {
                if (slideIndex == 3) {
                    slideIndex = 0;
                }

                viewPager.setCurrentItem(slideIndex++);
            }
        };


        // The Timer fires on its own background thread. Each tick is posted to the handler so that
        // setCurrentItem runs on the main thread, which is the only thread allowed to touch views.
        // onDestroyView cancels it, so each view's timer ends with that view.
        slideTimer = new Timer();
        // The first tick comes after initialDelay and then one every period, so with 500 and 3000
        // the pager moves at about 0.5 s, 3.5 s, 6.5 s.
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, initialDelay, period);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even when the setup threw partway, so the screen appears with
        // whatever was wired before the failure.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the setup threw before the timer was created.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
    }


    //Method for check package installed or not...............................................
    private static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        // Starts as true. Only NameNotFoundException from getPackageInfo clears it; any other
        // exception propagates.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    //Checking for the validation of email............................................................................
    public static boolean isValidEmail(String emailaddress) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailaddress);
        return matcher.matches();
    }


    // Shows a dialog whose button stops the running alert services.
    private void showStopAlertDialog() {
        // A plain Dialog rather than AlertDialog, so the whole content comes from the
        // stopalertdialog layout.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER_HORIZONTAL;
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog at full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        dialog.setContentView(R.layout.stopalertdialog);
        // Back and outside touches do not close it. The stop button is the only way out, which
        // makes sure the flags are cleared.
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own shape and colours show without
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));

        LinearLayout stop = (LinearLayout) dialog.findViewById(R.id.stopaler);

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset on every tap, whichever alarm flags are set.
                SimChangeReceiver.alarmPlayed = 0;
                if (store.getAlarmRingingStatus() == true) {

                    // From Android O, a service started this way must be a foreground start.
                    // MyAleartService then has to call startForeground soon after, or the system
                    // stops it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent serviceIntent = new Intent(getActivity(), MyAleartService.class);
                        serviceIntent.setAction("stopalarm");
                        getActivity().startForegroundService(serviceIntent);
                    } else {
                        Intent i = new Intent(getActivity(), MyAleartService.class);
                        i.setAction("stopalarm");
                        getActivity().startService(i);
                    }
                }

                // The two flags are checked separately, so when both are set, both services get
                // the stopalarm action.
                if (store.getAlarmRingingStatusFirebase() == true) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent serviceIntent = new Intent(getActivity(), MyAleartServiceFirebase.class);
                        serviceIntent.setAction("stopalarm");
                        getActivity().startForegroundService(serviceIntent);
                    } else {
                        Intent i = new Intent(getActivity(), MyAleartServiceFirebase.class);
                        i.setAction("stopalarm");
                        getActivity().startService(i);
                    }
                }

                // Both flags are cleared on every tap, even one that was already false, so the
                // dialog does not come back on the next view creation.
                store.setAlarmRingingStatus(false);
                store.setAlarmRingingStatusFirebase(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
