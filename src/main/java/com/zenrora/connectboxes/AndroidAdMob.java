/*
 * Wraps one InterstitialAd and listens to it itself. The constructor starts the first load,
 * onAdLoaded marks it ready, showAd uses it up and resets the gap timer, and onAdClosed starts the
 * next load. The game drives the timer through update, so the gap counts only time passed in
 * frames.
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ads through the Google Mobile Ads SDK. One ad is loaded at the start and another
 * after each one is closed; a loaded ad is shown at most once, and not before MIN_TIME_BETWEEN_ADS
 * seconds of the game have passed since the last one.
 */
public class AndroidAdMob extends AdListener implements AdMobController {

	private static final String TAG = "AdMob";
	private static final float MIN_TIME_BETWEEN_ADS = 120f;

	private final Activity activity;
	private final InterstitialAd interstitial;
	private boolean isAdLoaded;
	/**
	 * Starts at zero, so the first ad also waits 120 seconds; e.g. at 60 frames a second that is
	 * 7200 updates.
	 */
	private float time;

	public AndroidAdMob(Activity activity) {
		this.activity = activity;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(ConnectBoxes.ADMOB_INTERSTITIAL_ID);
		interstitial.setAdListener(this);
		loadAd();
	}

	private void loadAd() {
		isAdLoaded = false;
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onAdLoaded() {
		Log.d(TAG, "Interstitial loaded");
		isAdLoaded = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// isAdLoaded stays false here, so isAdReady is false until a later load succeeds.
		Log.d(TAG, "Interstitial failed to load: " + errorCode);
	}

	@Override
	public void onAdClosed() {
		loadAd();
	}

	@Override
	public boolean isAdReady() {
		return isAdLoaded;
	}

	@Override
	public void showAd() {
		isAdLoaded = false;
		ConnectBoxes.increaseAdMobShowCount();
		time = 0;
		// InterstitialAd.show must run on the Android UI thread, so it is posted there rather than
		// called on the caller's thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.show();
			}
		});
	}

	@Override
	public void update(float deltaTime) {
		time += deltaTime;
	}

	@Override
	public boolean isTimingOk() {
		return time >= MIN_TIME_BETWEEN_ADS;
	}
}
