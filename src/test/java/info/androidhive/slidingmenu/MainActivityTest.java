/*
 * Robolectric tests of the set-up main screen's menu pages: hiding the launcher icon and reopening
 * the app by dialling the hide code, the uninstall page, and picking a lock-screen theme. open()
 * installs a home activity and stores PIN 1234 before MainActivity is built. show() picks a menu
 * item and returns the view of the fragment then in the R.id.wp container, and dial() sends the
 * outgoing-call broadcast the phone sends.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltalix.AppzLock.LockScreenActivity;
import com.zalronia.chatlock.playslideDan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void open() {
		TestPhone.installHome();
		TestPhone.setUp("1234", "blue");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View show(int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		// Idling commits the fragment transaction the menu click posted, so the container holds
		// the new page.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.wp).getView();
	}

	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	/** Dials a number as the phone does: an ordered broadcast whose final result data is the number to call. */
	private String dial(String number) {
		// A one-slot array lets the anonymous final receiver hand back the result data; the
		// broadcast starts with the number as its data, and null means a receiver cancelled the
		// call.
		final String[] result = new String[1];
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		TestPhone.context().sendOrderedBroadcast(call, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = getResultData();
			}
		}, null, Activity.RESULT_OK, number, null);
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void whileTheIconIsHiddenTheHideCodeOpensTheAppAndCancelsTheCall() {
		View toggle = show(R.id.menu_hide).findViewById(R.id.onoffbutto);
		ComponentName splash = new ComponentName(main, Splash.class);
		PackageManager packages = main.getPackageManager();
		// The toggle disables the Splash component and sets the hidden flag; queued starts are
		// then cleared so the checks below see only what dialling starts.
		toggle.performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(splash));
		assertTrue(MainActivity.get_iconhideboolan(main));
		shadowOf(main).clearNextStartedActivities();

		assertEquals("5550100", dial("5550100"));
		assertNull(started());
		// The hide code, "#*" plus the PIN stored in open(), cancels the call and opens
		// MainActivity, while an ordinary number passes unchanged.
		assertNull(dial("#*1234"));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

		toggle.performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(splash));
		assertFalse(MainActivity.get_iconhideboolan(main));
	}

	@Test
	public void uninstallScreenDropsTheAdminAndAsksToUninstallOrReturns() {
		ComponentName admin = new ComponentName(main, DeviceAdmin.class);
		DevicePolicyManager policies = (DevicePolicyManager) main.getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(policies).setActiveAdmin(admin);
		View screen = show(R.id.menu_uninstall);
		shadowOf(main).clearNextStartedActivities();

		screen.findViewById(R.id.addimage).performClick();
		assertTrue(started().getDataString().startsWith("market://details?id="));
		// After cutbutton the same image click starts nothing.
		screen.findViewById(R.id.cutbutton).performClick();
		screen.findViewById(R.id.addimage).performClick();
		assertNull(started());

		// Yes drops the active admin, then asks to uninstall this app's own package.
		screen.findViewById(R.id.btn_yes).performClick();
		assertFalse(policies.isAdminActive(admin));
		Intent delete = started();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.zalronia.chatlock.playslideDan", delete.getDataString());

		// No starts MainActivity again and finishes the current one.
		screen.findViewById(R.id.btn_no).performClick();
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void aThemeFromTheGridBecomesTheLockScreenBackground() {
		GridView grid = (GridView) show(R.id.menu_themes).findViewById(R.id.gridView1);
		assertEquals(6, grid.getAdapter().getCount());
		// Position 2 of the six themes opens a page with the th7 background and a filled time and
		// date.
		grid.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		View details = main.getFragmentManager().findFragmentById(R.id.wp).getView();
		assertEquals(R.drawable.th7, shadowOf(details.getBackground()).getCreatedFromResId());
		assertTrue(((TextView) details.findViewById(R.id.timeText)).length() > 0);
		assertTrue(((TextView) details.findViewById(R.id.datetext)).length() > 0);

		details.findViewById(R.id.btnShowPopUp).performClick();
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The stored value is the position, 2, not the drawable id; the lock screen built below
		// maps it back to th7.
		popup.getContentView().findViewById(R.id.seetaslockscrenn).performClick();
		assertEquals(2, MainActivity.getbg(main));

		Intent lock = new Intent(main, LockScreenActivity.class)
				.putExtra(LockScreenActivity.BlockedPackageName, main.getPackageName());
		Activity screen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
		assertEquals(R.drawable.th7, shadowOf(screen.findViewById(R.id.main).getBackground()).getCreatedFromResId());
	}
}
