package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (not served by any registry): the SDK reports what happens to
 * its rewarded videos to the delegate it was given; every report is optional.
 */
public abstract class ChartboostDelegate {

	public void didCacheRewardedVideo(String location) {
	}

	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	}

	public void didDisplayRewardedVideo(String location) {
	}

	public void didClickRewardedVideo(String location) {
	}

	public void didCloseRewardedVideo(String location) {
	}

	public void didDismissRewardedVideo(String location) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}
}
