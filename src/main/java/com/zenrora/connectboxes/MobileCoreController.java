/*
 * Ad provider contract: show regular or exit ads, check readiness, release resources.
 */
package com.zenrora.connectboxes;

public interface MobileCoreController {
    void showAd();

    boolean isAdReady();

    void showExitAd();

    void destroy();
}
