/*
 * Common contract for every warning kind: a numeric type tag, whether its subject is still
 * present, whether it carries a dangerous permission, and JSON conversion. The adapters branch on
 * getType to cast to AppWarning or BaseWarning.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

public interface Warning extends JsonSerializable {

	public int getType();

	public boolean isInstalled(Context context);

	public boolean hasDangerousPermission();

	public static final class WarningType {

        public static final int APP = 0x1;
        public static final int USB = 0x2;

        private static final int[] values = new int[] { APP, USB };

        protected WarningType() {
        }
    }
}
