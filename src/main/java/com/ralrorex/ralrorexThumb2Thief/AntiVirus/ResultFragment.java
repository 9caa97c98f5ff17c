/*
 * Builds its list from a copy of the bound service's session, taken when the view is created.
 * Later session changes therefore show only when the view is made again, as after returning from
 * InfoFragment. Each row is drawn through showWarning, which also draws InfoFragment's header. A
 * click replaces the container with an InfoFragment for that row's warning, kept on the back
 * stack.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the warnings of the last scan session; a row opens InfoFragment.
 */
public final class ResultFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.antivirus_result_fragment, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.resultList);
        // Copying the set into a list fixes an order, so a position means the same warning in
        // getView and in the click handler.
        final List<Warning> warnings = new ArrayList<>(((AntivirusNewActivity) getActivity()).monitorService.session.warnings);
        listView.setAdapter(new ArrayAdapter<Warning>(getActivity(), R.layout.ignored_list_item, warnings) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the recycled row when one is given; otherwise it inflates the same item
                // layout that was passed to the ArrayAdapter.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.ignored_list_item, parent, false);
                }
                showWarning(getContext(), warnings.get(position), (TextView) view.findViewById(R.id.nameAppIgnored),
                        (ImageView) view.findViewById(R.id.iconAppIgnored));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InfoFragment fragment = new InfoFragment();
                // The warning is set before commit, so it is in place when InfoFragment creates
                // its view.
                fragment.warning = warnings.get(position);
                getParentFragmentManager().beginTransaction().replace(R.id.container, fragment, "InfoFragmentTag")
                        .addToBackStack(null).commit();
            }
        });
        return rootView;
    }

    /**
     * App name and icon for an app warning, the menace title and icon for any other.
     */
    static void showWarning(Context context, Warning warning, TextView name, ImageView icon) {
        // App warnings are drawn from package data; any other type is cast to BaseWarning, so a
        // non-app warning must extend it.
        if (warning.getType() == Warning.WarningType.APP) {
            AppWarning aw = (AppWarning) warning;
            // For an uninstalled package, the name falls back to the package name and the icon is
            // cleared.
            name.setText(AppUtils.getAppName(context, aw.packageName));
            icon.setImageDrawable(AppUtils.getAppIcon(aw.packageName, context));
        } else {
            BaseWarning bw = (BaseWarning) warning;
            name.setText(bw.getMenaceTitle(context));
            icon.setImageDrawable(bw.getIcon(context));
        }
    }
}
