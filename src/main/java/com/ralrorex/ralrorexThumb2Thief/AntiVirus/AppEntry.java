package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

/**
 * An installed package, known by its package name; two entries are equal when their package
 * names are.
 */
public class AppEntry {

    String packageName;

    public AppEntry() {
    }

    public AppEntry(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return packageName == null ? ((AppEntry) o).packageName == null : packageName.equals(((AppEntry) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
