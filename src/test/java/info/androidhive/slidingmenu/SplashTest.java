/*
 * Robolectric tests of where the app goes on launch: before a PIN is stored Splash opens
 * MainActivity, after it Splash opens the lock screen and the right PIN leads on to MainActivity,
 * and back on the app list asks whether to exit.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltalix.AppzLock.ApplicationListActivity;
import com.beltalix.AppzLock.LockScreenActivity;
import com.zalronia.chatlock.playslideDan.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void home() {
		TestPhone.installHome();
	}

	/**
	 * Builds Splash with the home activity from home() installed and returns the first activity it
	 * started.
	 */
	private Intent launch() {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void beforeSetupOpensMainActivity() {
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void afterSetupTheLockScreenOpensAndPassingItOpensMainActivity() {
		TestPhone.setUp("1234", "blue");
		Intent lock = launch();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
		// The fourth digit alone has 1234 checked; the screen then finishes and starts
		// MainActivity.
		for (int id : new int[] { R.id.number_button_1, R.id.number_button_2, R.id.number_button_3, R.id.number_button_4 }) {
			screen.findViewById(id).performClick();
		}
		assertTrue(screen.isFinishing());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnTheAppListAsksToExit() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no PIN stored, the fragment in R.id.wp is the app list, and its back handler shows
		// a SweetAlertDialog whose title asks about exit.
		ApplicationListActivity list = (ApplicationListActivity) main.getFragmentManager().findFragmentById(R.id.wp);
		list.onBackPressed();
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView title = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
		assertEquals("Do you want to exit", title.getText().toString());
	}
}
