package com.example.lockpattern;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keys and string settings of the pattern lock, kept in the default SharedPreferences.
 */
public class Consclass {

	// "False" until a pattern has been saved, then "True"
	public static final String PatternsetKey = "Patternset";

	private Consclass() {
	}

	public static String GetPrefString(String key, Context context, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void SetPrefString(String key, Context context, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
