/*
 * Lists installed apps whose manifest components have class names that start with known ad-SDK
 * package prefixes. onCreate starts the header animation and wires the back button. It then calls
 * loadInstalledApps on the main thread, which asks findAdFrameworkApps for the matching packages
 * and wraps each one in an AppInfo. findAdFrameworkApps walks every installed application and
 * tests the names of its activities, receivers and services against adPrefixes. The result goes to
 * AppAdapter, which binds one row per app.
 */
package com.ralrorex.ralrorexThumb2Thief.phishingpack;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;
import com.ralrorex.ralrorexThumb2Thief.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class adDetectorActivity extends Activity {

    /**
     * Replaced in onCreate by the scan result. The adapter is given this same list reference, so
     * its rows are these entries.
     */
    List<AppInfo> apps;
    /**
     * Read once per package in the scan loop. When it is true, the scan drops everything found so
     * far and returns an empty list. It is volatile so that a write from another thread is seen by
     * that loop.
     */
    private volatile boolean scanCancelled = false;

    RecyclerView appList;
    ImageView backButton;
    TextView emptyText;
    ImageView headerImage;


    /**
     * Both arrays are filled in the static block below and matched with String.startsWith, so
     * entries are plain, case-sensitive text prefixes.
     */
    public static final String[] safePrefixes;
    public static final String[] adPrefixes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and the remaining steps are skipped, so the screen
        // can be left without a list or adapter.
        try {
            CommonUtils.setupActivity(this);
            setContentView(R.layout.unknownsourcesactivity);
            headerImage = (ImageView) findViewById(R.id.header_imageview);
            // The header starts fully transparent and at zero size; the animation below grows it
            // to full opacity and scale over 1000 ms.
            headerImage.setAlpha(0.0f);
            headerImage.setScaleX(0.0f);
            headerImage.setScaleY(0.0f);
            headerImage.animate().setDuration(1000).alpha(1.0f).scaleX(1).scaleY(1);
            emptyText = (TextView) findViewById(R.id.add_text);
            backButton = (ImageView) findViewById(R.id.back);
            apps = new ArrayList<>();
            appList = (RecyclerView) findViewById(R.id.unknowlist);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(adDetectorActivity.this, R.anim.image_click));
                    adDetectorActivity.this.onBackPressed();
                }
            });
            // The scan runs synchronously before the adapter is attached, so the screen's first
            // layout waits for every installed package to be queried.
            apps = loadInstalledApps();
            // The empty-state text shows only when the scan found no app.
            if (apps.size() == 0) {
                emptyText.setVisibility(0);
            }
            appList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            appList.setLayoutManager(linearLayoutManager);
            // The adapter receives the scan result directly; rows appear in the order that list
            // has.
            AppAdapter appAdapter = new AppAdapter(this, apps);
            appList.setAdapter(appAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each matched PackageInfo into an AppInfo holding the display label, the package name
     * and the icon drawable, loaded through the PackageManager.
     */
    private ArrayList<AppInfo> loadInstalledApps() {
        List<PackageInfo> packs = findAdFrameworkApps();
        PackageManager pm = getPackageManager();
        // Sized to the match count because exactly one AppInfo is added per matched package.
        ArrayList<AppInfo> apps = new ArrayList<>(packs.size());
        // Order follows the HashSet iteration in findAdFrameworkApps, so rows are neither sorted
        // nor in install order.
        for (PackageInfo p : packs) {
            apps.add(new AppInfo(
                    pm.getApplicationLabel(p.applicationInfo).toString(),
                    p.packageName,
                    p.applicationInfo.loadIcon(pm)));
        }
        return apps;
    }

    /**
     * A package is reported when the fully qualified class name of any activity, receiver or
     * service starts with an entry of adPrefixes. For example, a service named
     * "com.tapjoy.TapjoyService" matches "com.tapjoy.", so its package is added.
     */
    private List<PackageInfo> findAdFrameworkApps() {
        // A set, so a package matched by several components or prefixes is kept once: every match
        // within one package adds the same packageInfo object.
        HashSet<PackageInfo> found = new HashSet<>();
        PackageManager pm = getPackageManager();
        // Flag 0 returns basic entries; only their package names are used, to fetch the component
        // lists below.
        List<ApplicationInfo> installed = pm.getInstalledApplications(0);
        for (ApplicationInfo info : installed) {
            if (this.scanCancelled) {
                found.clear();
                break;
            }
            // Each package is looked up in its own try, so a failure on one package, such as a
            // name that no longer resolves, is logged and the loop moves on to the next package.
            try {
                // 7 = activities, receivers and services
                PackageInfo packageInfo = pm.getPackageInfo(info.packageName, 7);
                // The component arrays are null when a package declares no component of that kind,
                // so each kind is guarded before iterating.
                if (!(packageInfo.activities == null || packageInfo.activities.length == 0)) {
                    for (ActivityInfo component : packageInfo.activities) {
                        String className = component.name;
                        Log.v("data", "[ACTIVITY] " + className);
                        // For activities every prefix is tested, so one activity can log several
                        // matches. The receiver and service loops below stop at the first matching
                        // prefix.
                        for (String prefix : adPrefixes) {
                            if (className.startsWith(prefix)) {
                                Log.e("data", "Detected ad framework prefix " + prefix + " in package " + packageInfo.packageName + " as activity " + className);
                                found.add(packageInfo);
                            }
                        }
                    }
                }
                if (!(packageInfo.receivers == null || packageInfo.receivers.length == 0)) {
                    for (ActivityInfo component2 : packageInfo.receivers) {
                        String className2 = component2.name;
                        Log.v("data", "[RECEIVER] " + className2);
                        for (String prefix2 : adPrefixes) {
                            if (className2.startsWith(prefix2)) {
                                Log.e("data", "Detected ad framework prefix " + prefix2 + " in package " + packageInfo.packageName + " as receiver " + className2);
                                found.add(packageInfo);
                                break;
                            }
                        }
                    }
                }
                if (!(packageInfo.services == null || packageInfo.services.length == 0)) {
                    for (ServiceInfo component3 : packageInfo.services) {
                        String className3 = component3.name;
                        Log.v("data", "[SERVICE] " + className3);
                        for (String prefix3 : adPrefixes) {
                            if (className3.startsWith(prefix3)) {
                                Log.i("data", "Detected ad framework prefix " + prefix3 + " in package " + packageInfo.packageName + " as service " + className3);
                                found.add(packageInfo);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("data", "Scan Adware Exception", e);
            }
        }
        // Copies the set into a list for the caller; an empty list results when nothing matched or
        // the scan was cancelled.
        return new ArrayList<>(found);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        // Stops the header animation as the screen closes, after the exit transition is set.
        headerImage.clearAnimation();

    }

    static {
        String[] safeList = new String[16];
        safeList[0] = "alias.";
        safeList[1] = "com.actionbarsherlock.";
        safeList[2] = "com.amazon.";
        safeList[3] = "com.android.";
        safeList[4] = "com.clockworkmod.";
        safeList[5] = "com.cooliris.";
        safeList[6] = "com.crittercism";
        safeList[7] = "com.facebook.";
        safeList[8] = "com.google.";
        safeList[9] = "com.moolahmedia.";
        safeList[10] = "com.openfeint.";
        safeList[11] = "com.paypal.";
        safeList[12] = "com.phonegap.";
        safeList[13] = "com.soundhound.";
        safeList[14] = "org.acra.";
        safeList[15] = "org.openintents.";
        safePrefixes = safeList;
        // Matching is case-sensitive, which is why both "com.Leadbolt." and "com.LeadBolt." appear
        // as separate entries.
        String[] adList = new String[19];
        adList[0] = "com.airpush.";
        adList[1] = "com.Leadbolt.";
        adList[2] = "com.appenda.";
        adList[3] = "com.iac.notification.";
        adList[4] = "com.appbucks.sdk.";
        adList[5] = "com.tapjoy.";
        adList[6] = "com.sellaring.";
        adList[7] = "com.inmobi.";
        adList[8] = "com.senddroid.";
        adList[9] = "cn.kuguo.";
        adList[10] = "com.applovin.";
        adList[11] = "com.adnotify.";
        adList[12] = "com.startapp.";
        adList[13] = "com.appbucks.sdk.";
        adList[14] = "com.fyber.";
        adList[15] = "com\\.[a-zA-Z]{8,9}\\.[a-zA-Z]{8,9}[\\d]{6,7}\\..*";
        adList[16] = "com.LeadBolt.";
        adList[17] = "com.tapit.adview.notif.";
        adList[18] = "com.getjar.sdk";
        adPrefixes = adList;
    }


    /**
     * Inner, non-static adapter that renders each AppInfo as one row inflated from the
     * unknownsources layout.
     */
    public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;
        private PackageManager packageManager;
        List<AppInfo> apps;
        int selectedPosition = 0;

        public AppAdapter(Context context, List<AppInfo> apps) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.packageManager = context.getPackageManager();
            this.apps = apps;
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself; the parent is
            // passed only for layout parameters.
            View view = inflater.inflate(R.layout.unknownsources, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            // The cast holds because onCreateViewHolder is the only place holders are created, and
            // it returns only AppViewHolder.
            AppViewHolder appHolder = (AppViewHolder) holder;
            appHolder.appName.setText(this.apps.get(i).name);
            appHolder.packageName.setText(this.apps.get(i).packageName);
            appHolder.icon.setImageDrawable(this.apps.get(i).icon);
        }


        @Override
        public final int getItemCount() {
            // The row count is read from the shared list each time, so it matches whatever that
            // list holds.
            return this.apps.size();
        }

        /**
         * Looks up the icon, name and package-name views once per inflated row, so binding does no
         * view lookups.
         */
        final class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView appName;
            TextView packageName;

            public AppViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                appName = (TextView) itemView.findViewById(R.id.appname);
                packageName = (TextView) itemView.findViewById(R.id.packagename);
            }
        }


    }

}
