package info.androidhive.slidingmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronia.chatlock.playslideDan.R;

import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (mvn test -Dtest=Start): under Robolectric it does the phone's part, a home screen
 * installed and Splash launched as the launcher launches it, follows the activity that Splash
 * starts and prints the screen that opens. With -Dpin=1234 it then sets the app up through its
 * first-run dialog and launches it again, which opens the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		ComponentName home = new ComponentName("com.android.launcher", "com.android.launcher.Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(home);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(home, filter);

		Activity screen = launch();
		// With -Dpin=... the first-run dialog is filled in as a user does, then the app is launched again.
		String pin = System.getProperty("pin");
		if (pin != null && screen instanceof MainActivity) {
			Dialog setup = ShadowDialog.getShownDialogs().get(0);
			((TextView) setup.findViewById(R.id.editTextPWD)).setText(pin);
			((TextView) setup.findViewById(R.id.editTextSA)).setText(System.getProperty("answer", "answer"));
			setup.findViewById(R.id.button_ok).performClick();
			launch();
		}
	}

	private static Activity launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), Splash.class);
		Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash opened: " + next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(screen.getWindow().getDecorView());
		for (Dialog dialog : new LinkedHashSet<Dialog>(ShadowDialog.getShownDialogs())) {
			if (dialog.isShowing()) {
				System.out.println("Dialog:");
				print(dialog.getWindow().getDecorView());
			}
		}
		return screen;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
			if (shown != null) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
