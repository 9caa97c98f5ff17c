package com.ralrorex.ralrorexThumb2Thief.phishingpack;

import android.app.Activity;

/**
 * Screen started by an Intent; its code is not part of this source tree.
 */
public class HiddenAppActivity extends Activity {
}
