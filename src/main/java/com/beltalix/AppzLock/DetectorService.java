/*
 * Polls the foreground app every 500 ms on the main looper and reacts when a package in the saved
 * lock list newly reaches the front. It then starts the password or pattern lock screen, according
 * to the LockType preference. A broadcast from the lock screen names a package that passed; that
 * package stays unlocked until some other package comes to the front. The poll and receiver start
 * in onCreate and are both removed in onDestroy, and START_STICKY asks the system to recreate the
 * service after it is killed.
 */
package com.beltalix.AppzLock;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import com.example.lockpattern.patternlockActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Watches which app is in front and opens the chosen lock screen when a locked app arrives there.
 */
public class DetectorService extends Service {

	private static final long INTERVAL = 500;
	/**
	 * How far back, in ms, usage events are read on each poll; a move to the foreground older than
	 * this is not seen.
	 */
	private static final long WINDOW = 10000;

	// Whether this app has usage access, read by the app list above API 21.
	public static boolean hasUsageAccess;

	private Handler handler;
	/**
	 * Package seen in front at the last change, so that one stay in front causes at most one lock
	 * screen.
	 */
	private String frontPackage;
	// Let through after its lock screen was passed, until another app comes to the front.
	private String passedPackage;

	private final Runnable poll = new Runnable() {
		public void run() {
			checkForeground();
			// Reposting after each check keeps the poll running until onDestroy removes the
			// callback.
			handler.postDelayed(this, INTERVAL);
		}
	};

	private final BroadcastReceiver passedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			passedPackage = intent.getStringExtra(LockScreenActivity.EXTRA_PACKAGE_NAME);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(LockScreenActivity.ACTION_APPLICATION_PASSED);
		// From Android 13 a runtime receiver must declare whether it is exported; not exported
		// keeps other apps' broadcasts out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(passedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(passedReceiver, filter);
		}
		handler = new Handler(Looper.getMainLooper());
		handler.post(poll);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(poll);
		unregisterReceiver(passedReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void checkForeground() {
		String[] front = null;
		// Above Lollipop the front app comes from usage events, which need usage access; older
		// releases read the top running task instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
			hasUsageAccess = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
			UsageStatsManager usage = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
			long now = System.currentTimeMillis();
			UsageEvents events = usage.queryEvents(now - WINDOW, now);
			UsageEvents.Event event = new UsageEvents.Event();
			// The last MOVE_TO_FOREGROUND event read wins; with none in the window, front stays
			// null and the poll does nothing.
			while (events.hasNextEvent()) {
				events.getNextEvent(event);
				if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
					front = new String[] { event.getPackageName(), event.getClassName() };
				}
			}
		} else {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName top = tasks.get(0).topActivity;
				front = new String[] { top.getPackageName(), top.getClassName() };
			}
		}
		// One lock per arrival in front.
		if (front == null || front[0].equals(frontPackage)) {
			return;
		}
		frontPackage = front[0];
		// Example: locked app A fronts and the lock screen opens; the lock screen belongs to this
		// package and is skipped; after passing, A returns, equals passedPackage, and is let
		// through. Only when another package fronts is passedPackage cleared.
		if (front[0].equals(getPackageName()) || front[0].equals(passedPackage)) {
			return;
		}
		passedPackage = null;
		if (Arrays.asList(AppLockerPreference.getInstance(this).getApplicationList()).contains(front[0])) {
			// LockType counts as Password when it has never been set.
			boolean pattern = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("LockType", "Password").equals("Pattern");
			Intent lock = new Intent(this, pattern ? patternlockActivity.class : LockScreenActivity.class);
			// A service has no task of its own, so starting an activity from it needs NEW_TASK.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// These extras tell the lock screen which package and activity it is guarding.
			lock.putExtra(LockScreenActivity.BlockedPackageName, front[0]);
			lock.putExtra(LockScreenActivity.BlockedActivityName, front[1]);
			startActivity(lock);
		}
	}
}
