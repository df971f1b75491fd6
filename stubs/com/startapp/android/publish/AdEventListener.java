// Stand-in for the StartApp SDK's ad listener (the SDK is not served here).
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
