package com.ralrorex.ralrorexThumb2Thief.models;

/**
 * One stored intruder capture: row id, the date it was taken and the path of its photo. Used by
 * IntruderDbHelper / IntruderActivity and by OfflineEmailDatabase.
 */
public class IntruderRecord {
    public int id;
    public String date;
    public String image;
}
