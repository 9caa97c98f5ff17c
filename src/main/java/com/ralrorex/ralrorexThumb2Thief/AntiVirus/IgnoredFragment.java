/*
 * Screen that lists the ignored warnings through IgnoredAdapter, with a counter line above them.
 * Its creator must assign ignoredStore before onCreateView runs, and the host activity must be an
 * AntivirusNewActivity. When the user confirms a removal, the warning is dropped from both the
 * ignored store and the monitor service's scan session, and each is saved. The counter is then
 * redrawn, and the activity is told if nothing remains. onResume refreshes the store and replaces
 * the adapter's rows with its contents.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IgnoredFragment extends androidx.fragment.app.Fragment {

    private ListView listView;
    IgnoredAdapter adapter=null;
    /**
     * Not created here. The creator assigns it before the view is built.
     */
    IgnoredStore ignoredStore=null;
    private TextView counterText;
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.ignored_list_fragment, container, false);
        listView= (ListView)rootView.findViewById(R.id.ignoredList);
        // The adapter gets a copy of the store's warnings, so removing a row does not change the
        // store; the listener below does that.
        adapter=new IgnoredAdapter((AntivirusNewActivity)getActivity(), new ArrayList<Warning>(ignoredStore.warnings));
        counterText = (TextView)rootView.findViewById(R.id.ignoredCounterText);
        adapter.listener = new Callback2<Warning>() {
            @Override
            public void accept(Warning warning) {
                // The warning is removed from the store and from the session in turn, and each is
                // saved right after its own change.
                ScanSession s=((AntivirusNewActivity)getActivity()).monitorService.session;
                ignoredStore.remove(warning);
                ignoredStore.save();
                
                s.remove(warning);
                s.save();
                
                updateCounter(counterText, ignoredStore.count());
                // Uses the adapter count, which already excludes this warning because the adapter
                // removes the row before calling here.
                if(adapter.getCount() <= 0) {
                	((AntivirusNewActivity)getActivity()).onIgnoredListEmpty();
                }
            }
        };
        listView.setAdapter(adapter);
        
        updateCounter(counterText, ignoredStore.count());
        return rootView;
    }

    /**
     * For example, a template of "# ignored" with a count of 3 becomes "3 ignored".
     */
    final void updateCounter(TextView counterText, int count) {
        String countS = Integer.toString(count);
        String template = getString(R.string.ignored_counter);
        // The template holds "#" where the count goes
        String text = AppUtils.replace(template, "#", countS);
        counterText.setText(text);
    }

    /**
     * Keeps only the warnings whose subject is still present, in the order the collection yields
     * them. App warnings are checked by package lookup, which is the same check
     * AppWarning.isInstalled makes, and other types use their own isInstalled. An empty input
     * gives an empty list.
     */
    public final static List<Warning> filterInstalled(Context context, Collection<Warning> warnings) {
        List<Warning> filtered = new ArrayList<>();
        for (Warning v : warnings) {
            if (v.getType() == Warning.WarningType.APP) {
                AppWarning p = (AppWarning) v;
                if (AppUtils.isPackageInstalled(context, p.packageName))
                    filtered.add(p);
            } else {
                if (v.isInstalled(context)) {
                    filtered.add(v);
                }
            }
        }
        return filtered;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        ((AntivirusNewActivity)getActivity()).onIgnoredListShown();
        
        IgnoredAdapter adapter = this.adapter;
        // The refresh runs before the copy, so the rows rebuilt below reflect the store's current
        // warnings.
        CollectionUtils.refresh(ignoredStore);
        List<Warning> list = new ArrayList<>(ignoredStore.warnings);
        
        
        // Clearing and re-adding drops rows left from an earlier visit, including warnings the
        // store no longer holds.
        adapter.clear();
        adapter.addAll(list);
        
        updateCounter(counterText, ignoredStore.count());
        // The list, the counter and the empty check below all run after the refresh, so they see
        // the refreshed store.
        if(ignoredStore.count() <= 0) {
        	((AntivirusNewActivity)getActivity()).onIgnoredListEmpty();
        }
    }
}
