/*
 * Detail screen for one warning, which the caller must set before the view is built. The header
 * comes from ResultFragment.showWarning and the rows from WarningAdapter. Ignore moves the warning
 * from the service's session into its ignored store, saving both, then returns to the previous
 * screen. The settings button opens system app details for an app warning, or the warning's own
 * settings for any other type.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

/**
 * Shows one warning's rows; the user can ignore it or open its settings.
 */
public final class InfoFragment extends Fragment {

    /**
     * ResultFragment sets this before the transaction commits; it must be non-null by the time
     * onCreateView runs.
     */
    Warning warning = null;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.antivirus_info_fragment, container, false);
        ResultFragment.showWarning(getActivity(), warning, (TextView) rootView.findViewById(R.id.infoTitle),
                (ImageView) rootView.findViewById(R.id.infoIcon));
        ((ListView) rootView.findViewById(R.id.infoList)).setAdapter(new WarningAdapter(getActivity(), warning));
        rootView.findViewById(R.id.ignoreButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be AntivirusNewActivity with its service already bound, since the
                // stores are read from it.
                MonitorShieldService service = ((AntivirusNewActivity) getActivity()).monitorService;
                service.ignoredStore.add(warning);
                service.ignoredStore.save();
                // Removal goes by warning equality, so the session drops the entry that equals
                // this one even if it is a different object.
                service.session.remove(warning);
                service.session.save();
                // Popping back makes ResultFragment build its view again, and its list is copied
                // anew from the session without this warning.
                getParentFragmentManager().popBackStack();
            }
        });
        rootView.findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warning.getType() == Warning.WarningType.APP) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + ((AppWarning) warning).packageName)));
                } else {
                    ((BaseWarning) warning).openSettings(getActivity());
                }
            }
        });
        return rootView;
    }
}
