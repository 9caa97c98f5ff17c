/*
 * Holds the content URI that addresses the quick blacklist provider's table.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

import android.net.Uri;

public final class QuickBlackListContract
{

    public static final Uri contentUri = Uri.parse("content://com.ralrorex.ralrorexThumb2Thief.quickBlackList/quickBlackList");

}
