/*
 * Lists the installed apps that AppScanner returns for one permission, named by the "perm"
 * argument. onCreateView reads the argument and sets up the RecyclerView with a vertical layout.
 * onViewCreated then runs the filtered scan and binds the result through an AppsByPermAdapter.
 * perm is null when there are no arguments or no "perm" key, and it is passed to the scanner as
 * is.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AppScanner;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters.AppsByPermAdapter;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppsByPermFragment extends Fragment {

    RecyclerView recyclerView;
    AppsByPermAdapter adapter;
    String perm;
    List<AppInfo> apps = new ArrayList<>();


    public AppsByPermFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps_by_perm, container, false);
        if(getArguments()!=null && getArguments().containsKey("perm")){
            // The "perm" default is used only when the key maps to null, since containsKey is
            // checked first.
            perm = getArguments().getString("perm", "perm");
        }
        recyclerView = view.findViewById(R.id.appsByPerm_recycle);
        if(Build.VERSION.SDK_INT>=21){
            recyclerView.setNestedScrollingEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the apps that request perm are listed.
        apps = AppScanner.getApps(getActivity(), perm);
        adapter = new AppsByPermAdapter(getActivity(), apps);
        recyclerView.setAdapter(adapter);
    }
}
