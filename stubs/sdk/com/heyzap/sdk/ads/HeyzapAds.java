package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap SDK (not served by any registry): starting it needs nothing here, and
 * the listeners are the ones the SDK reports to.
 */
public class HeyzapAds {

	/**
	 * Does nothing here; the SDK starts its ad services at this call.
	 */
	public static void start(String publisherId, Activity activity) {
	}

	public interface OnStatusListener {
		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToFetch(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);

		void onIncomplete(String tag);
	}
}
