package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (not served by any registry). No video is served here: caching
 * or showing one reports a failed load to the delegate; the lifecycle hooks have nothing to do.
 */
public class Chartboost {

	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheRewardedVideo(String location) {
		// Fails at once on the caller's thread with NO_AD_FOUND, where the SDK fetches a video and
		// reports later.
		failToLoad(location);
	}

	public static void showRewardedVideo(String location) {
		failToLoad(location);
	}

	private static void failToLoad(String location) {
		if (delegate != null) {
			delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
