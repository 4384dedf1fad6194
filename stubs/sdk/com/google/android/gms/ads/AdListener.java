package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (served only from Google's own repository, not from
 * Maven Central): what the SDK reports about an ad; every report is optional.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	/**
	 * The SDK's listener also has onAdOpened and other callbacks.
	 */
	public void onAdClosed() {
	}
}
