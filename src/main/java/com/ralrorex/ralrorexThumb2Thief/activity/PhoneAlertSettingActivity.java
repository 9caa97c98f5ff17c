package com.ralrorex.ralrorexThumb2Thief.activity;

import android.app.Activity;

/**
 * Screen opened by an Intent only; the first commit holds none of its code.
 */
public final class PhoneAlertSettingActivity extends Activity
{
}
