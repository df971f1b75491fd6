// Stand-in for the StartApp SDK's full-screen ad (the SDK is not served here): no ad is ever
// received or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
	}

	public boolean showAd() {
		return false;
	}

	public void close() {
	}

	public void onBackPressed() {
	}

	public void onPause() {
	}
}
