/*
 * Shows a scrollable list of installed apps. onCreateView inflates the layout and gives its
 * RecyclerView a vertical LinearLayoutManager. onViewCreated then fills it with the list
 * AppScanner.getApps returns for the host activity, wrapped in an AllAppsAdapter. The view must be
 * created first, because onViewCreated uses the recyclerView field set there.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AppScanner;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters.AllAppsAdapter;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AllAppsFragment extends androidx.fragment.app.Fragment
{
    RecyclerView recyclerView;
    AllAppsAdapter adapter;
    List<AppInfo> apps = new ArrayList<>();

    public AllAppsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);

        recyclerView = view.findViewById(R.id.all_recycle);
        // The call is made only on API 21 and later; on older versions the view keeps its default
        // scrolling behaviour.
        if(Build.VERSION.SDK_INT>=21){
            recyclerView.setNestedScrollingEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scan runs on the main thread during view creation, so its cost delays the list's
        // first frame.
        apps = AppScanner.getApps(getActivity());
        adapter = new AllAppsAdapter(getActivity(), apps);
        recyclerView.setAdapter(adapter);
    }
}
