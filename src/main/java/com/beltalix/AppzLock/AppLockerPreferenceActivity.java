/*
 * Shows the settings screen from R.xml.preferences and guards its LockType list. Choosing Pattern
 * is held back while the pattern-creation screen runs, and the value is written only when that
 * screen returns RESULT_OK. Other lock types are accepted at once. This way LockType never names
 * Pattern before a pattern has been drawn and saved.
 */
package com.beltalix.AppzLock;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.example.lockpattern.LockPatternActivity;
import com.zalronia.chatlock.playslideDan.R;

/**
 * Settings: the lock type (LockType), Password or Pattern.
 */
public class AppLockerPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	private static final int REQ_CREATE_PATTERN = 1;

	ListPreference lockType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		lockType = (ListPreference) findPreference("LockType");
		lockType.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if ("Pattern".equals(newValue)) {
			// LockType becomes Pattern only once a pattern has been drawn and saved
			startActivityForResult(new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,
					LockPatternActivity.class), REQ_CREATE_PATTERN);
			// Returning false rejects the change for now; onActivityResult stores it later through
			// setValue, which does not go back through this listener.
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed creation leaves LockType at its previous value.
		if (requestCode == REQ_CREATE_PATTERN && resultCode == RESULT_OK) {
			lockType.setValue("Pattern");
		}
	}
}
