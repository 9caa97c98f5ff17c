/*
 * Shows one app's name, icon and permission list, using the "appName" and "PkgName" arguments.
 * onCreateView reads the arguments, binds the views and wires two buttons. One button opens the
 * system settings page for the package; the other pops this fragment off the parent fragment
 * manager's back stack. onViewCreated then asks AppScanner for the package's permissions and fills
 * the RecyclerView with them. packageName is set in onCreateView and read later by the icon
 * lookup, the uninstall click and the permission query.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AppScanner;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters.PermissionsAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AppDetailsFragment extends Fragment
{
    String packageName;
    String appName;
    List<String> permissions = new ArrayList<>();
    RecyclerView recyclerView;
    PermissionsAdapter adapter;
    TextView appNameView;
    LinearLayout uninstallButton;
    LinearLayout ignoreButton;
    ImageView appIcon;

    public AppDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete, container, false);

        if(getArguments()!=null){
            if(getArguments().containsKey("appName")){
                // Because containsKey is checked first, the default is returned only when the key
                // is present with a null value. Without the key, appName stays null and the
                // TextView shows no text.
                appName = getArguments().getString("appName", "appName");
            }
            if(getArguments().containsKey("PkgName")){
                packageName = getArguments().getString("PkgName", "PkgName");
            }
        }
        recyclerView = view.findViewById(R.id.rv_permissions);

        appNameView = view.findViewById(R.id.tv_app_name);

        appNameView.setText(appName);


        ignoreButton = view.findViewById(R.id.bt_ignore_app);
        uninstallButton = view.findViewById(R.id.bt_uninstall_app);

        appIcon = view.findViewById(R.id.bg_icon_app);
        try {
            // When no installed package has this name, NameNotFoundException is caught and appIcon
            // keeps whatever image the layout gives it.
            final Drawable ico = getActivity().getPackageManager().getApplicationIcon(packageName);
            appIcon.setImageDrawable(ico);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Opens the system app details screen, from where the app can be uninstalled
        uninstallButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                Intent deleteIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings screen is started in its own task rather than on top of this
                // activity's task.
                deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds the "package:<name>" URI that ACTION_APPLICATION_DETAILS_SETTINGS uses to
                // pick which app's page to open.
                deleteIntent.setData(Uri.fromParts("package", packageName, null));
                startActivity(deleteIntent);
                // Replaces the default transition with the app's own enter and exit animations. It
                // has to follow startActivity directly to take effect.
                getActivity().overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);

            }
        });

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Ignore button call", ".................");
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.image_click));
                // Pops the back stack of the fragment manager that holds this fragment.
                getParentFragmentManager().popBackStack();
            }
        });

        if(Build.VERSION.SDK_INT>=21){
            recyclerView.setNestedScrollingEnabled(true);
        }
        // A vertical layout manager is required before the adapter set in onViewCreated can lay
        // out any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));



        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // When the scan throws, for example for an unknown package, permissions keeps its
            // previous list and "No permission" is appended. On a first view this leaves that
            // single entry.
            permissions = AppScanner.getAppPermissions(getActivity(), packageName);
        }catch (Exception e){
            permissions.add("No permission");
        }
        adapter = new PermissionsAdapter(getActivity(), permissions);
        recyclerView.setAdapter(adapter);
    }
}
