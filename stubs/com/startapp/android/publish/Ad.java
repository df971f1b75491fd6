// Stand-in for the StartApp SDK's ad type (the SDK is not served here).
package com.startapp.android.publish;

public class Ad {
}
