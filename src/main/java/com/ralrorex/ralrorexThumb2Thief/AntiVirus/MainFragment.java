/*
 * Entry screen of the antivirus section. Its button replaces the container with an IgnoredFragment
 * that is handed the bound service's ignored store, and the change goes on the back stack so Back
 * returns here.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

/**
 * Shown once the scan service is bound; opens the ignored list.
 */
public final class MainFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.antivirus_main_fragment, container, false);
        rootView.findViewById(R.id.ignoredListButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IgnoredFragment fragment = new IgnoredFragment();
                // The store is set as a field, not passed as arguments, so it is read from the
                // activity's service at click time and the service must be bound by then.
                fragment.ignoredStore = ((AntivirusNewActivity) getActivity()).monitorService.ignoredStore;
                getParentFragmentManager().beginTransaction().replace(R.id.container, fragment, "IgnoredFragmentTag")
                        .addToBackStack(null).commit();
            }
        });
        return rootView;
    }
}
