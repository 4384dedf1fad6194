/*
 * Callers check isAdReady and isTimingOk before showAd; update advances the timing.
 */
package com.zenrora.connectboxes;

/**
 * Interstitial ads, shown from the main menu.
 */
public interface AdMobController {

	boolean isAdReady();

	void showAd();

	void update(float deltaTime);

	boolean isTimingOk();
}
