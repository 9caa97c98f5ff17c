package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    /**
     * Adds the id of each warning (package name of an app, key of any other) to ids.
     */
    public static void collect(Collection<Warning> warnings, List<String> ids) {
        for (Warning warning : warnings) {
            ids.add(warning.getType() == Warning.WarningType.APP ? ((AppWarning) warning).packageName : ((BaseWarning) warning).getKey());
        }
    }

    /**
     * Drops the ignored warnings that no longer apply (app uninstalled, USB debugging off) and
     * saves the store when it changed.
     */
    public static void refresh(IgnoredStore store) {
        List<Warning> installed = IgnoredFragment.filterInstalled(store.context, new ArrayList<>(store.warnings));
        if (installed.size() == store.count()) return;
        store.warnings.clear();
        store.warnings.addAll(installed);
        store.save();
    }
}
