/*
 * Robolectric tests that drive the app lock end to end: the first-run password dialog, ticking
 * apps in the list, the usage-access prompt, DetectorService opening the lock screen for a locked
 * package in front, the PIN check, and the offer to lock a newly installed app. phone() prepares
 * the simulated phone before each test, and most tests then store PIN 1234 through
 * TestPhone.setUp. Results are read from AppLockerPreference's stored list and from the starts and
 * broadcasts Robolectric records.
 */
package com.beltalix.AppzLock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.pkginstaller.AlertDialogActivity;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.SettingsLollipop;
import info.androidhive.slidingmenu.Splash;
import info.androidhive.slidingmenu.TestPhone;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockingTest {

	private final Application context = (Application) TestPhone.context();

	/**
	 * The home activity lets home-category intents resolve, which the clear button needs; the
	 * static flags on Splash and MainActivity are set before any activity of the test is built.
	 */
	@Before
	public void phone() {
		TestPhone.installHome();
		TestPhone.installApp("com.whatsapp", "WhatsApp");
		TestPhone.installApp("com.android.mms", "Messaging");
		Splash.isrelunch = true;
		Splash.openmainscrenn = false;
		MainActivity.isrelunch = true;
	}

	private String[] locked() {
		return AppLockerPreference.getInstance(context).getApplicationList();
	}

	/**
	 * Moves the paused main looper's clock on by one second and runs what falls due, so delayed
	 * work of activities and the service happens before the next check.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * setup() takes the activity through create, start and resume; the idle then runs what it
	 * posted while starting.
	 */
	private MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** App labels as the platform may give them: text that is not a String. */
	@Implements(className = "android.app.ApplicationPackageManager")
	public static class TextLabels extends ShadowApplicationPackageManager {
		/**
		 * Code that reads labels through this shadow must call toString() rather than cast to
		 * String; String.valueOf turns a null label into the text null.
		 */
		@Implementation
		protected CharSequence getApplicationLabel(ApplicationInfo info) {
			return new SpannableString(String.valueOf(info.nonLocalizedLabel));
		}
	}

	@Test
	@Config(shadows = TextLabels.class)
	public void setPasswordDialogSavesTheSetupAndStartsTheService() {
		shadowOf(AccountManager.get(context)).addAccount(new Account("me@mail.example", "com.google"));
		MainActivity main = main();
		Dialog dialog = ShadowDialog.getShownDialogs().get(0);
		EditText email = dialog.findViewById(R.id.youremailid);
		assertEquals("me@mail.example", email.getText().toString());
		((EditText) dialog.findViewById(R.id.editTextPWD)).setText("1234");
		EditText answer = dialog.findViewById(R.id.editTextSA);
		assertTrue(answer.isEnabled());
		// PIN typed but answer empty: OK only shows the Enter Answer toast and saves nothing, so
		// isfirst stays false.
		dialog.findViewById(R.id.button_ok).performClick();
		assertEquals("Enter Answer", ShadowToast.getTextOfLatestToast());
		assertFalse(context.getSharedPreferences("data", 0).getBoolean("isfirst", false));

		answer.setText("blue");
		EditText pin = dialog.findViewById(R.id.editTextPWD);
		pin.setText("12");
		// A two-digit PIN leaves OK disabled; with four digits the next click saves.
		assertFalse(dialog.findViewById(R.id.button_ok).isEnabled());
		pin.setText("1234");
		dialog.findViewById(R.id.button_ok).performClick();
		AppLockerPreference preference = AppLockerPreference.getInstance(context);
		assertEquals("1234", preference.getPassword());
		assertTrue(preference.getSecQue("blue"));
		// The hide code is "#*" before the PIN, here #*1234.
		assertEquals("#*1234", MainActivity.get_hidepass(context));
		assertEquals("me@mail.example", ApplicationListActivity.get_email_ID(context));
		assertTrue(context.getSharedPreferences("data", 0).getBoolean("isfirst", false));
		// getNextStartedActivity takes the oldest start first: the device-admin request is the
		// first activity started, and DetectorService is the first service.
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(main).getNextStartedActivity().getAction());
		assertEquals(DetectorService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Each row is built fresh with getView(i, null, list) instead of read from the ListView's
	 * children; null means no row has that label. setChecked on the returned box runs the row's
	 * listener, which either locks the app or asks for access.
	 */
	private CheckBox row(MainActivity main, String label) {
		ListView list = main.findViewById(R.id.app_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(((TextView) row.findViewById(R.id.app_text)).getText().toString())) {
				return row.findViewById(R.id.checkbox);
			}
		}
		return null;
	}

	@Test
	public void theAppListLocksOneAppOrAllOfThem() {
		TestPhone.setUp("1234", "blue");
		// hasUsageAccess is static, so each test sets it before MainActivity is built; true lets a
		// tick lock at once.
		DetectorService.hasUsageAccess = true;
		MainActivity main = main();
		ListView list = main.findViewById(R.id.app_list);
		// The first four items are marker entries named SPACE and SPACE_CHAT, each followed by one
		// installed app.
		String[] rows = new String[4];
		for (int i = 0; i < 4; i++) {
			rows[i] = ((ApplicationListActivity.AppItem) list.getAdapter().getItem(i)).getPackageName();
		}
		assertArrayEquals(new String[] { "SPACE", "com.android.mms", "SPACE_CHAT", "com.whatsapp" }, rows);

		row(main, "WhatsApp").setChecked(true);
		assertArrayEquals(new String[] { "com.whatsapp" }, locked());
		// allow_all_button stores every listed app, but none of the marker entries.
		main.findViewById(R.id.allow_all_button).performClick();
		assertArrayEquals(new String[] { "com.android.mms", "com.whatsapp" }, locked());
	}

	/**
	 * Depth-first search for the first Button with exactly this text; a view that is not a
	 * ViewGroup ends the loop at once, and null means no match anywhere below.
	 */
	private Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void withoutUsageAccessATickAsksForItInstead() {
		TestPhone.setUp("1234", "blue");
		DetectorService.hasUsageAccess = false;
		MainActivity main = main();
		row(main, "WhatsApp").setChecked(true);
		// Without access the tick stores nothing and opens a dialog with a Permit button.
		assertEquals(0, locked().length);

		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Permit").performClick();
		assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
		// Usage-access settings start at once and SettingsLollipop only after a delay, which this
		// idle lets run; the two calls take them in that order.
		idle();
		assertEquals(SettingsLollipop.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	// Stamped a millisecond back: the service's query leaves out events at its own wall-clock now.
	private void toFront(String pkg) {
		// The idle after the event lets a running DetectorService react to it before the caller
		// checks.
		UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
		((ShadowUsageStatsManager) shadowOf(usage)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
				.setPackage(pkg).setClass(pkg + ".Main").setTimeStamp(System.currentTimeMillis() - 1)
				.setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
		idle();
	}

	private Intent opened() {
		return shadowOf(context).getNextStartedActivity();
	}

	private LockScreenActivity lockScreen(Intent intent) {
		return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
	}

	/**
	 * The table covers digits 0 to 4, so a larger digit throws ArrayIndexOutOfBoundsException;
	 * type(screen, 1, 2, 3, 4) clicks 1, 2, 3 and 4 in turn.
	 */
	private void type(Activity screen, int... digits) {
		int[] ids = { R.id.number_button_0, R.id.number_button_1, R.id.number_button_2, R.id.number_button_3,
				R.id.number_button_4 };
		for (int digit : digits) {
			screen.findViewById(ids[digit]).performClick();
		}
	}

	@Test
	public void aLockedAppInFrontOpensTheLockScreenUntilItIsPassed() {
		TestPhone.setUp("1234", "blue");
		AppLockerPreference.getInstance(context).saveApplicationList(new String[] { "com.whatsapp" });
		// Create, then one start command with flags 0 and start id 1.
		Robolectric.buildService(DetectorService.class).create().startCommand(0, 1);

		toFront("com.whatsapp");
		Intent lock = opened();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("com.whatsapp", lock.getStringExtra(LockScreenActivity.BlockedPackageName));
		// The app's own package comes to the front, as the lock screen would be; once the right
		// PIN is typed the locked package in front opens nothing.
		toFront(context.getPackageName());
		type(lockScreen(lock), 1, 2, 3, 4);
		toFront("com.whatsapp");
		assertNull(opened());

		// Another app in front ends the pass, so the locked package opens the lock screen again.
		toFront("com.android.mms");
		assertNull(opened());
		toFront("com.whatsapp");
		assertEquals(LockScreenActivity.class.getName(), opened().getComponent().getClassName());
	}

	@Test
	public void theLockScreenPassesOnlyTheRightPin() {
		TestPhone.setUp("1234", "blue");
		Intent lock = new Intent(context, LockScreenActivity.class).putExtra(LockScreenActivity.BlockedPackageName, "com.whatsapp");
		LockScreenActivity screen = lockScreen(lock);
		assertEquals("WhatsApp", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		// No OK is pressed: the fourth digit has the PIN checked, and 1111 leaves an empty field
		// and an open screen.
		type(screen, 1, 1, 1, 1);
		assertEquals("Incorrect password, Please try again", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) screen.findViewById(R.id.password_field)).getText().toString());
		assertFalse(screen.isFinishing());

		type(screen, 1, 2, 3, 4);
		// Index 0 is the first broadcast of the test, the pass for the blocked package.
		Intent passed = shadowOf(context).getBroadcastIntents().get(0);
		assertEquals(LockScreenActivity.ACTION_APPLICATION_PASSED, passed.getAction());
		assertEquals("com.whatsapp", passed.getStringExtra(LockScreenActivity.EXTRA_PACKAGE_NAME));
		assertTrue(screen.isFinishing());

		screen = lockScreen(lock);
		// On a fresh screen the clear button leaves for the home screen.
		screen.findViewById(R.id.number_button_clear).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	// Robolectric keeps no data scheme from the manifest's filter, so the manifest's receiver is called as the system would.
	private void install(String pkg) {
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		shadowOf(context).getReceiversForIntent(added).get(0).onReceive(context, added);
	}

	@Test
	public void installingAListedAppOffersToLockIt() {
		AppLockerPreference.getInstance(context).saveApplicationList(new String[] { "com.android.mms" });
		context.getSharedPreferences("PROJECT_NAME", 0).edit().putString("FILEMANAGER", "com.asus.filemanager").commit();
		// An install of an unrelated package starts nothing.
		install("com.example.notes");
		assertNull(opened());

		install("com.whatsapp");
		Intent prompt = opened();
		assertEquals(AlertDialogActivity.class.getName(), prompt.getComponent().getClassName());
		// AlertDialogActivity shows its prompt as a WindowManager window; recreating the activity
		// must keep the window count, so a restart adds no second copy.
		ActivityController<AlertDialogActivity> dialog = Robolectric.buildActivity(AlertDialogActivity.class, prompt).setup();
		ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class));
		int shown = windows.getViews().size();
		dialog.recreate();
		assertEquals(shown, windows.getViews().size());
		View window = windows.getViews().get(0);
		// Confirming appends the new package after the one already locked.
		window.findViewById(R.id.confirm_button).performClick();
		assertArrayEquals(new String[] { "com.android.mms", "com.whatsapp" }, locked());
	}
}
