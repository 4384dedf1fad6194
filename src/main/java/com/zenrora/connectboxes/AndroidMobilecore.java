/*
 * Implements MobileCoreController without real ad work: the show and destroy methods are empty,
 * and loadAd only logs and clears the readiness flag.
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

public class AndroidMobilecore implements MobileCoreController {

    private static final String TAG = "Mobilecore";
    private boolean isAvailable;

    public AndroidMobilecore(Activity ctx) {
    }

    @Override
    public void showAd() {
    }

    @Override
    public void showExitAd() {
    }

    public void loadAd(){
        Log.v(TAG, "Loading ad ...");
        isAvailable = false;
    }

    @Override
    public void destroy(){
    }


    @Override
    public boolean isAdReady() {
        // Only loadAd writes isAvailable, and it writes false.
        return isAvailable;
    }
}
