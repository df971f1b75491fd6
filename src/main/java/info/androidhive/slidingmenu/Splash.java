/*
 * The launch screen records the default home app's package and logs the app's signing-key hash. It
 * then routes the user. If the "data" preferences mark isfirst, it opens the pattern or password
 * lock screen chosen by LockType and passes itself as the blocked activity. Otherwise it goes
 * straight to MainActivity. Static flags are set for other classes to read, and screenopen later
 * clears openmainscrenn and opens MainActivity. LOCK4 and LAUNCHERPKG live in the "PROJECT_NAME"
 * preferences file.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.example.lockpattern.patternlockActivity;
import com.beltalix.AppzLock.AppLockerPreference;
import com.beltalix.AppzLock.LockScreenActivity;
import com.zalronia.chatlock.playslideDan.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Splash extends Activity {

	AppLockerPreference app_pre;
	SharedPreferences sh_Pref;

	public static boolean isscrenn = true;
	public static boolean splshAdd_sp = true;
	public static boolean openmainscrenn = false;
	public static boolean isrelunch = true;
	public static Splash splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstalllfr);
		// Must be set before save_launcher_pkg, which reads preferences through splash.
		splash = this;

		// Finds the default home app. Its package is stored under LAUNCHERPKG and read back by
		// get_launcher_pkg.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		final ResolveInfo res = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		final String nameOfLauncherPkg = res.activityInfo.packageName;
		save_launcher_pkg(nameOfLauncherPkg);
		printKeyHash(Splash.this);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		app_pre = new AppLockerPreference(splash);

		sh_Pref = Splash.this.getSharedPreferences("data", Context.MODE_PRIVATE);

		// isfirst defaults to false, so until it is stored as true, the else branch opens
		// MainActivity without a lock screen.
		if (sh_Pref.getBoolean("isfirst", false)) {

			// LockType defaults to "Password". A stored value that is neither "Pattern" nor
			// "Password" matches no branch, so Splash stays open on its layout.
			if (prefs.getString("LockType", "Password").equals("Pattern")) {

				splshAdd_sp = true;
				openmainscrenn = true;
				isrelunch = true;
				final Intent intent1 = new Intent(this, patternlockActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra(patternlockActivity.BlockedActivityName, "info.androidhive.slidingmenu.Splash");
				intent1.putExtra(patternlockActivity.BlockedPackageName, getApplicationContext().getPackageName());
				intent1.putExtra("isOurPackage", true);
				startActivity(intent1);
				finish();





			} else if (prefs.getString("LockType", "Password").equals(
					"Password")) {

				splshAdd_sp = true;
				isrelunch = true;
				openmainscrenn = true;
				Intent intent1 = new Intent(this, LockScreenActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra(LockScreenActivity.BlockedActivityName,
						"info.androidhive.slidingmenu.Splash");
				intent1.putExtra(LockScreenActivity.BlockedPackageName, getApplicationContext()
						.getPackageName());
				intent1.putExtra("isOurPackage", false);
				startActivity(intent1);



				finish();
			}

		}

		else {
			final Intent intent1 = new Intent(this, MainActivity.class);
			startActivity(intent1);
			finish();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("");

	}

	/**
	 * Clears openmainscrenn before opening MainActivity and closing this screen, so the flag is
	 * false once the main screen is reached this way.
	 */
	public void screenopen() {
		openmainscrenn = false;
		final Intent intent1 = new Intent(this, MainActivity.class);
		startActivity(intent1);
		finish();

	}

	// ***************************common preferences*********************************

	@SuppressWarnings("unused")
	public boolean getlock4() {
		// Returns false until savelock4 has stored a value.
		SharedPreferences preferences = getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		return preferences.getBoolean("LOCK4", false);
	}

	public void savelock4(boolean boolean1) {
		SharedPreferences preferences = getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("LOCK4", boolean1);
		// commit writes synchronously before returning.
		editor.commit();

	}





	/**
	 * Hashes each signing certificate with SHA and Base64-encodes it for the log. It returns the
	 * last certificate's hash, or null if the lookup or digest throws.
	 */
	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			// getting application package name, as defined in manifest
			String packageName = context.getApplicationContext()
					.getPackageName();

			// Retrieving package info
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);

			Log.e("Package Name=", context.getApplicationContext()
					.getPackageName());

			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT wraps its output with a line break, so the logged and returned
				// key ends in a newline.
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("Name not found", e1.toString());
		}

		catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}

		return key;
	}
	public void save_launcher_pkg(final String launcherPkg) {
		SharedPreferences preferences = splash.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		System.out.println("game coin here save"+ launcherPkg);
		editor.putString("LAUNCHERPKG", launcherPkg);
		editor.commit();
	}
	public static String get_launcher_pkg(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		// Returns the given default until Splash has saved a launcher package.
		return preferences.getString("LAUNCHERPKG", "");
	}

}
