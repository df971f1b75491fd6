/*
 * Robolectric tests for the pattern lock: choosing a pattern from the settings screen, checking it
 * on the lock, the move to recovery after failed tries, and Randoms.randIntArray. draw() turns
 * cell numbers into a touch gesture on LockPatternView. hand() carries a pattern screen's result
 * back to the activity that asked for it, because each screen here is built on its own from the
 * recorded request intent. Patterns are stored through Consclass as the drawn cell numbers written
 * one after another.
 */
package com.example.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.beltalix.AppzLock.AppLockerPreferenceActivity;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.Splash;
import info.androidhive.slidingmenu.TestPhone;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {

	/** Draws through the cells (row * 3 + column) on the pattern view, as a finger does. */
	private static void draw(Activity screen, int... cells) {
		LockPatternView view = screen.findViewById(R.id.lock_pattern_view);
		long time = SystemClock.uptimeMillis();
		// cells.length + 1 events: DOWN on the first cell, MOVE on each later one, then UP again
		// on the last; for 0, 1, 2, 5 that is DOWN 0, MOVE 1, MOVE 2, MOVE 5, UP 5. An empty list
		// reads index -1 and throws.
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Each touch lands at the centre of its cell in a 3 by 3 grid: cell 5 is column 2, row
			// 1, so x = width * 2.5 / 3 and y = height * 1.5 / 3.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
					view.getWidth() * (cell % 3 + 0.5f) / 3, view.getHeight() * (cell / 3 + 0.5f) / 3, 0));
		}
	}

	private static LockPatternActivity open(Intent intent) {
		return Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
	}

	/**
	 * Gives the caller's onActivityResult the screen's result code and data, as the system would
	 * when the screen finishes.
	 */
	private static void hand(Activity caller, Intent request, LockPatternActivity screen) {
		shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void choosingPatternHasItDrawnTwiceAndSetsIt() {
		AppLockerPreferenceActivity settings = Robolectric.buildActivity(AppLockerPreferenceActivity.class).setup().get();
		ListView rows = settings.getListView();
		shadowOf(rows).populateItems();
		// Row 0 of the settings list is the lock type; its choice dialog's item 1 asks for a
		// pattern to be created for result.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, request.getAction());

		LockPatternActivity screen = open(request);
		// A second drawing that differs does not finish the screen; two matching drawings of 0, 1,
		// 2, 4 after it do.
		draw(screen, 0, 1, 2, 5);
		draw(screen, 0, 1, 2, 4);
		assertFalse(screen.isFinishing());
		draw(screen, 0, 1, 2, 4);
		draw(screen, 0, 1, 2, 4);
		assertTrue(screen.isFinishing());
		hand(settings, request, screen);

		// The choice reaches both the stored LockType and the ListPreference's value, sets
		// PatternsetKey to True and stores the cells as 0124.
		assertEquals("Pattern", PreferenceManager.getDefaultSharedPreferences(settings).getString("LockType", ""));
		assertEquals("Pattern", ((ListPreference) settings.findPreference("LockType")).getValue());
		assertEquals("True", Consclass.GetPrefString(Consclass.PatternsetKey, settings, "False"));
		assertEquals("0124", Consclass.GetPrefString("Pattern", settings, ""));
	}

	@Test
	public void theRightPatternPassesWrongOnesOfferRecoveryAndBackGoesHome() {
		Consclass.SetPrefString(Consclass.PatternsetKey, TestPhone.context(), "True");
		Consclass.SetPrefString("Pattern", TestPhone.context(), "0125");
		Splash.openmainscrenn = false;
		Intent start = new Intent(TestPhone.context(), patternlockActivity.class)
				.putExtra(patternlockActivity.BlockedPackageName, "com.whatsapp");
		patternlockActivity lock = Robolectric.buildActivity(patternlockActivity.class, start).setup().get();
		Intent request = shadowOf(lock).getNextStartedActivityForResult().intent;
		assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, request.getAction());

		LockPatternActivity back = open(request);
		back.onBackPressed();
		hand(lock, request, back);
		assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		LockPatternActivity wrong = open(request);
		// Each open builds a fresh screen, so wrong tries count from zero; four wrong drawings
		// keep it open and the fifth finishes with RESULT_FAILED, which makes the lock ask about
		// recovery.
		for (int i = 0; i < 4; i++) {
			draw(wrong, 0, 1, 2, 4);
		}
		assertFalse(wrong.isFinishing());
		draw(wrong, 0, 1, 2, 4);
		assertEquals(LockPatternActivity.RESULT_FAILED, shadowOf(wrong).getResultCode());
		hand(lock, request, wrong);
		AlertDialog recover = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you Want Recover Password", shadowOf(recover).getMessage().toString());
		recover.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(AppLockerPreferenceActivity.class.getName(),
				shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

		LockPatternActivity right = open(request);
		draw(right, 0, 1, 2, 5);
		hand(lock, request, right);
		Intent passed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(patternlockActivity.ACTION_APPLICATION_PASSED, passed.getAction());
		assertEquals("com.whatsapp", passed.getStringExtra(patternlockActivity.EXTRA_PACKAGE_NAME));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void randIntArrayHoldsEachValueOfTheRangeOnce() {
		// randIntArray(2, 7) gives 2 through 6, each once, with the upper bound left out; sorting
		// removes the random order before comparing.
		int[] values = Randoms.randIntArray(2, 7);
		Arrays.sort(values);
		assertEquals("[2, 3, 4, 5, 6]", Arrays.toString(values));
	}
}
