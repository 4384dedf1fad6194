package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (served only from Google's own repository, not from
 * Maven Central): a request for an ad, with nothing to target.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * Always an empty request; the SDK's Builder also takes targeting.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
