package info.androidhive.slidingmenu;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver that MainActivity.toggleDeviceAdmin adds or removes; while it is
 * active the app can't be uninstalled.
 */
public class DeviceAdmin extends DeviceAdminReceiver {
}
