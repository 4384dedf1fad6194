package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap SDK (not served by any registry). No ad is served here: a fetch reports
 * a failed fetch, none is ever available, and a display reports a failed show.
 */
public class IncentivizedAd {

	private static final String TAG = "default";

	private static HeyzapAds.OnStatusListener statusListener;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		statusListener = listener;
	}

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
	}

	public static void fetch() {
		if (statusListener != null) {
			statusListener.onFailedToFetch(TAG);
		}
	}

	/**
	 * Always false here, while the SDK answers true once a fetch has succeeded.
	 */
	public static boolean isAvailable() {
		return false;
	}

	public static void display(Activity activity) {
		if (statusListener != null) {
			statusListener.onFailedToShow(TAG);
		}
	}
}
