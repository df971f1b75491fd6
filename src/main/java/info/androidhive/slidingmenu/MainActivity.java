/*
 * Hosts the app's screens as fragments swapped into the wp container, starting with the app list
 * and changing on options-menu choices; settings open as a separate activity. Static helpers keep
 * the lock-screen background, hide password and icon-hide flag in the private PROJECT_NAME
 * preferences. Other helpers manage the device-admin component. mainActivity is set in onCreate,
 * so saveiconhidebollan and isDeviceAdminActive need an instance to have been created first.
 */
package info.androidhive.slidingmenu;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.beltalix.AppzLock.AppLockerPreferenceActivity;
import com.beltalix.AppzLock.ApplicationListActivity;
import com.prisatia.customgridview.LauncherHide;
import com.prisatia.customgridview.Thememainactivity;
import com.startapp.android.publish.StartAppAd;
import com.zalronia.chatlock.playslideDan.R;

import java.util.ArrayList;

/**
 * The main screen: the app list in the wp container, with themes, icon hiding, settings and
 * uninstall in the options menu.
 */
public class MainActivity extends Activity {

	/**
	 * Overwritten by each onCreate, so it refers to the latest created instance.
	 */
	public static MainActivity mainActivity;
	public static boolean splshAdd = true;
	public static boolean isrelunch = true;
	public static ArrayList<ApplicationListActivity.AppItem> Applications_aftrerelunch = new ArrayList<ApplicationListActivity.AppItem>();
	/**
	 * Lock-screen backgrounds, in the order of the theme grid and Wallpaperdetails.
	 */
	public static int[] themedrawables = { R.drawable.th3, R.drawable.th2, R.drawable.th7,
			R.drawable.th8, R.drawable.th9, R.drawable.th10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = this;
		setContentView(R.layout.activity_main);
		// An ad is shown on every creation while splshAdd is true.
		if (splshAdd) {
			fulladd_Apodeal_startapp(this);
		}
		// After a configuration change the fragment manager restores the shown fragment, so the
		// app list is added only on a fresh start.
		if (savedInstanceState == null) {
			showFragment(new ApplicationListActivity());
		}
	}

	private void showFragment(Fragment fragment) {
		// replace removes whichever fragment wp held before.
		getFragmentManager().beginTransaction().replace(R.id.wp, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_themes) {
			showFragment(new Thememainactivity());
		} else if (id == R.id.menu_hide) {
			showFragment(new LauncherHide());
		} else if (id == R.id.menu_uninstall) {
			showFragment(new Uninstallfragement());
		} else if (id == R.id.menu_settings) {
			startActivity(new Intent(this, AppLockerPreferenceActivity.class));
		} else {
			// Unhandled ids fall through to the default handling and its return value.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public static void fulladd_Apodeal_startapp(Activity activity) {
		new StartAppAd(activity).showAd();
	}

	private static SharedPreferences prefs(Context context) {
		// This preference file is separate from the default preferences that AppLockerPreference
		// uses.
		return context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
	}

	public static void savebg(int bg, Context context) {
		prefs(context).edit().putInt("BG", bg).commit();
	}

	public static int getbg(Context context) {
		// 0 means no background has been chosen yet.
		return prefs(context).getInt("BG", 0);
	}

	public static void save_hidepass(String pass, Context context) {
		prefs(context).edit().putString("HIDEPASS", pass).commit();
	}

	public static String get_hidepass(Context context) {
		return prefs(context).getString("HIDEPASS", "");
	}

	public static void saveiconhidebollan(boolean hide) {
		// Writes through mainActivity rather than a passed context, so an instance must exist.
		prefs(mainActivity).edit().putBoolean("ICONHIDE", hide).commit();
		// While the icon is hidden the app opens only through a dialled hide code, which
		// Outgoingreciver sees only with this permission granted.
		if (hide && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// PROCESS_OUTGOING_CALLS is a runtime permission from Android 6.0 on, so the user is
			// asked for it only there, and only when hiding.
			mainActivity.requestPermissions(new String[] { Manifest.permission.PROCESS_OUTGOING_CALLS }, 0);
		}
	}

	public static boolean get_iconhideboolan(Context context) {
		return prefs(context).getBoolean("ICONHIDE", false);
	}

	private static ComponentName admin(Context context) {
		return new ComponentName(context, DeviceAdmin.class);
	}

	/**
	 * True while this app is an active device admin.
	 */
	public static boolean isDeviceAdminActive() {
		// Relies on mainActivity being set; before any onCreate this throws a
		// NullPointerException.
		DevicePolicyManager dpm = (DevicePolicyManager) mainActivity.getSystemService(Context.DEVICE_POLICY_SERVICE);
		return dpm.isAdminActive(admin(mainActivity));
	}

	/**
	 * Removes the device admin when it is active, else asks the user to add it.
	 */
	public void toggleDeviceAdmin() {
		if (isDeviceAdminActive()) {
			DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
			// Removal happens at once; adding must go through the system screen below, where the
			// user accepts or declines.
			dpm.removeActiveAdmin(admin(this));
		} else {
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin(this));
			// Text the system shows on its confirmation screen.
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Keeps the app lock from being uninstalled.");
			startActivity(intent);
		}
	}
}
