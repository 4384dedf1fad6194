package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (served only from Google's own repository, not from
 * Maven Central). No ad is served here: loading one reports a failed load, and there is nothing
 * to show.
 */
public class InterstitialAd {

	private static final int NO_FILL = 3;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Fails at once with 3, the SDK's no-fill code.
			listener.onAdFailedToLoad(NO_FILL);
		}
	}

	public void show() {
	}
}
