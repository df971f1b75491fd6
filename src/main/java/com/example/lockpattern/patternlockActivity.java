/*
 * Acts as the lock screen shown in front of a blocked app: it reads the blocked package name from
 * its starting intent and, when a pattern has been saved, starts LockPatternActivity in compare
 * mode and waits for its result. A correct pattern broadcasts a pass for that package to this app
 * and then either opens the main screen through Splash or relaunches the blocked app. Cancelling
 * sends the user to the home screen, and a failed attempt offers password recovery through the
 * preferences screen.
 */
package com.example.lockpattern;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import com.beltalix.AppzLock.AppLockerPreferenceActivity;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.Splash;

public class patternlockActivity extends Activity {

	private static final int REQ_ENTER_PATTERN = 2;
	public static final String BlockedActivityName = "locked activity name";
	public static final String BlockedPackageName = "locked package name";

	String url = "";
	public String patternscreenopen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras; the package name read here is forwarded to the
		// pattern screen.
		url = getIntent().getExtras().getString(BlockedPackageName);

		// Any stored value other than "False" (case ignored) counts as a saved pattern; a missing
		// key defaults to "False", so no compare screen is started.
		patternscreenopen = Consclass.GetPrefString(Consclass.PatternsetKey,
				getApplicationContext(), "False");

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// getActionBar can return null when the theme has no action bar; the empty catch swallows
		// that so the lock screen still opens.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}
		} catch (Exception e) {
		}

		if (!patternscreenopen.equalsIgnoreCase("False")) {
			Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN,
					null, getBaseContext(), LockPatternActivity.class);
			intent.putExtra(LockPatternActivity.EXTRA_PATTERN, LockPatternActivity.EXTRA_PATTERN);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(BlockedPackageName, url);
			// The outcome comes back to onActivityResult under REQ_ENTER_PATTERN.
			startActivityForResult(intent, REQ_ENTER_PATTERN);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Other request codes and any other result codes are ignored.
			case REQ_ENTER_PATTERN: {
				switch (resultCode) {
					case RESULT_OK:
						// The user passed
						test_passed();
						System.out.println("AlexSUCCESS");
						break;
					case RESULT_CANCELED:
						// The user cancelled the task
						onBackPressed();
						break;
					case LockPatternActivity.RESULT_FAILED:
						// The user failed to enter the pattern
						System.out.println("AlexFailed");
						dailog();

						break;

				}
				break;
			}

		}

	}

	/**
	 * The dialog cannot be cancelled, so the user must choose: Yes opens the preferences screen
	 * and finishes this activity, while No only closes the dialog and leaves the lock screen in
	 * place.
	 */
	public void dailog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				patternlockActivity.this);

		// set title
		alertDialogBuilder.setTitle("Alert...");

		// set dialog message
		alertDialogBuilder
				.setMessage("Do you Want Recover Password")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, open the
								// preferences and close current activity
								Intent intent = new Intent(
										patternlockActivity.this,
										AppLockerPreferenceActivity.class);
								startActivity(intent);
								finish();

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	// Sends the user to the home screen instead of the locked app
	public void onBackPressed() {
		// Overrides the default back behaviour, so this activity is not finished and the user
		// lands on the home screen.
		Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
		HomeIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(HomeIntent);
	}

	public static final String ACTION_APPLICATION_PASSED =
			"com.beltalix.AppzLock.applicationpassedtest";
	public static final String EXTRA_PACKAGE_NAME =
			"com.beltalix.AppzLock.extra.package.name";

	private void test_passed() {
		// setPackage limits the broadcast to receivers in this app; the extra repeats the blocked
		// package name from the starting intent.
		sendBroadcast(new Intent().setAction(ACTION_APPLICATION_PASSED).setPackage(getPackageName()).putExtra(
				EXTRA_PACKAGE_NAME,
				getIntent().getStringExtra(BlockedPackageName)
		));
		finish();

		if (Splash.openmainscrenn) {
			Splash.splash.screenopen();
			finish();
		} else {
			// On Lollipop and older the blocked app is started again in a new task; on newer
			// versions the activity only finishes.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
				// relaunch the unlocked application
				final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getIntent().getStringExtra(BlockedPackageName));
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launchIntent);
				finish();
			} else {
				finish();
			}
		}
	}

}
