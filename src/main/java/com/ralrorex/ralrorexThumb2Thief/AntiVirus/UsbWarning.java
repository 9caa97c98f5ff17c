/*
 * Warning that USB debugging is turned on, built entirely from fixed string and drawable
 * resources. It counts as present while debugging stays enabled, and its settings action opens the
 * developer options screen. It never reports a dangerous permission. Every instance returns the
 * same key, usb.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ralrorex.ralrorexThumb2Thief.R;

public class UsbWarning extends BaseWarning {

    final int iconRes = R.drawable.usb_icon;
    
    final int messageRes = R.string.usb_message;
    final int menaceTitleRes = R.string.system_app_usb_menace_title;
    
    final int addWhitelistMessageRes = R.string.usb_add_whitelist_message;
    final int removeWhitelistMessageRes = R.string.usb_remove_whitelist_message;

    @Override
    public final int getType() {
        return WarningType.USB;
    }

    @Override
    public final String getRemoveMessage(Context context) {
        return context.getString(removeWhitelistMessageRes);
    }

    @Override
    public final String getMenaceTitle(Context context) {
        return context.getString(menaceTitleRes);
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.usb_title);
    }

    @Override
    public final String getMessage(Context context) {
        return context.getString(messageRes);
    }

    @Override
    public final Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public final Drawable getSettingsIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.gear);
    }

    /**
     * Present means USB debugging is on, so IgnoredFragment.filterInstalled keeps an ignored USB
     * warning only while debugging remains enabled.
     */
    @Override
    public final boolean isInstalled(Context context) {
        return AppUtils.isUsbDebuggingEnabled(context);
    }

    @Override
    public final void openSettings(Context context) {
        // Opens the system developer options screen, where USB debugging is switched on and off.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    public final boolean hasDangerousPermission() {
        return false;
    }

	@Override
	public final String getKey() {
		return "usb";
	}
}
