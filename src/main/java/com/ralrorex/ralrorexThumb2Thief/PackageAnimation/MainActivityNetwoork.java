package com.ralrorex.ralrorexThumb2Thief.PackageAnimation;

import android.app.Activity;

/**
 * Screen started by an Intent; its code is not part of this source tree.
 */
public class MainActivityNetwoork extends Activity {
}
