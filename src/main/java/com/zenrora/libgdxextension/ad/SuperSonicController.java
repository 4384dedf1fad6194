/*
 * The interstitial, rewarded-video, offerwall and exit-ad calls an implementation provides, plus
 * pause, resume and destroy hooks.
 */
package com.zenrora.libgdxextension.ad;

public interface SuperSonicController {
	boolean isSupported();

	boolean isInterstitialReady();

	void showInterstitialAd();

	void showRewardedVideo();

	void showRewardedOfferwall();

	void showExitAd();

	void onPause();

	void onResume();

	void onDestroy();
}
