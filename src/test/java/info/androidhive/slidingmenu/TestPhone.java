package info.androidhive.slidingmenu;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.beltalix.AppzLock.AppLockerPreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone's part in tests: a home screen, installed apps, and an app that is already set up.
 */
public class TestPhone {

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static ShadowPackageManager packages() {
		return shadowOf(context().getPackageManager());
	}

	private static void addActivity(String pkg, String category) {
		ComponentName name = new ComponentName(pkg, pkg + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(category);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages().addActivityIfNotPresent(name);
		packages().addIntentFilterForActivity(name, filter);
	}

	public static void installHome() {
		addActivity("com.android.launcher", Intent.CATEGORY_HOME);
	}

	/** Installs an app with a launcher activity, as the app list finds it. */
	public static void installApp(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		packages().installPackage(info);
		addActivity(pkg, Intent.CATEGORY_LAUNCHER);
	}

	/** The state that the first-run Set Password dialog leaves. */
	public static void setUp(String pin, String answer) {
		AppLockerPreference preference = new AppLockerPreference(context());
		preference.savePassword(pin);
		preference.saveSecQue(answer);
		MainActivity.save_hidepass("#*" + pin, context());
		context().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("isfirst", true).commit();
	}
}
