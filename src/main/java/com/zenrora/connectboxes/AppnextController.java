/*
 * Contract for ad controllers: show a normal ad or an exit ad, release resources, and report
 * readiness.
 */
package com.zenrora.connectboxes;

public interface AppnextController {
	void showAd();
	void showExitAd();
	void destroy();
	boolean isAdReady();
}
