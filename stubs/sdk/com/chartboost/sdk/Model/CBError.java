package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK (not served by any registry): why an ad could not be had.
 */
public class CBError {

	public enum CBImpressionError {
		/**
		 * The only value here; the SDK's enum has many more.
		 */
		NO_AD_FOUND
	}
}
