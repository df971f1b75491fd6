package com.beltalix.AppzLock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * The lock list, the password and the security answer, kept in the default preferences.
 */
public class AppLockerPreference {

	private static final String KEY_APPLICATION_LIST = "application_list";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_SEC_QUE = "sec_que";

	private final SharedPreferences mPref;

	public AppLockerPreference(Context context) {
		mPref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static AppLockerPreference getInstance(Context context) {
		return new AppLockerPreference(context);
	}

	/**
	 * Returns the locked packages, an empty array when none is saved.
	 */
	public String[] getApplicationList() {
		return TextUtils.split(mPref.getString(KEY_APPLICATION_LIST, ""), ";");
	}

	public void saveApplicationList(String[] list) {
		mPref.edit().putString(KEY_APPLICATION_LIST, TextUtils.join(";", list)).commit();
	}

	public String getPassword() {
		return mPref.getString(KEY_PASSWORD, "");
	}

	public void savePassword(String password) {
		mPref.edit().putString(KEY_PASSWORD, password).commit();
	}

	public void saveSecQue(String answer) {
		mPref.edit().putString(KEY_SEC_QUE, answer).commit();
	}

	/**
	 * True when the given answer matches the saved one.
	 */
	public boolean getSecQue(String answer) {
		return answer.equals(mPref.getString(KEY_SEC_QUE, ""));
	}
}
