/*
 * Passes text to the view's accessibility announcement, available from API level 16.
 */
package com.example.lockpattern;

import android.view.View;

public class ViewCompat_v16 {

	private ViewCompat_v16() {
	}

	public static void announceForAccessibility(View view, CharSequence text) {
		view.announceForAccessibility(text);
	}
}
