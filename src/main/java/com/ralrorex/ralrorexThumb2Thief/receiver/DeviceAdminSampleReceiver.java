package com.ralrorex.ralrorexThumb2Thief.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator; its policy (res/xml/device_admin_sample.xml) lets secure mode
 * disable the camera.
 */
public class DeviceAdminSampleReceiver extends DeviceAdminReceiver {
}
