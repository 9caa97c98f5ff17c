package com.ralrorex.ralrorexThumb2Thief.addication;

/**
 * One row of AntiAdditionDbHelper's usage table: the row id as label, then time, date and duration.
 */
public final class ReminderEntry
{
    public String label;
    public String time;
    public String date;
    public String snoozeMinutes;
}
