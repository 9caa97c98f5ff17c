package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

/**
 * A permission requested by a scanned app; dangerous is 1 for the risky ones.
 */
public class PermissionInfo {

    String name;
    int dangerous;

    public PermissionInfo(String name, int dangerous) {
        this.name = name;
        this.dangerous = dangerous;
    }
}
