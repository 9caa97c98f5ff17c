package com.ralrorex.ralrorexThumb2Thief.floating;

import android.app.Activity;

/**
 * Screen opened by an Intent only; the first commit holds none of its code.
 */
public final class FloatingEnableActivity extends Activity
{
}
