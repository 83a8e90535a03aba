// Stand-in for the ad network's listener (the real SDK is not used here): the app's screens
// override these callbacks, and since the stand-in never fills an ad, none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
