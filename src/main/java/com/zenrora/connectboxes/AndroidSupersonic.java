/*
 * Implements SuperSonicController through flags alone. The constructor ignores the key, and
 * showRewardedOfferwall builds a parameter map it does not pass anywhere. showInterstitialAd and
 * showExitAd both set isExitAd, which makes any later showExitAd call exit the game.
 * getAdvertisingId runs an AdvertisingId task with this object, which can read getUserId and
 * getActivity.
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

import com.zenrora.libgdxextension.ad.SuperSonicController;

import java.util.HashMap;
import java.util.Map;

public class AndroidSupersonic implements SuperSonicController {


	private static final String TAG = "AndroidSupersonic";
	private boolean isInterstitialInitiated = false;
	private Activity activity;
	private String userId;
	private boolean isExitAd;
	private boolean isSupported;

	public AndroidSupersonic(Activity activity, String key){
		this.activity = activity;
	}

	public void getAdvertisingId(Activity activity){
		AdvertisingId asyncTask = new AdvertisingId(this);
		asyncTask.execute();
	}


	@Override
	public boolean isSupported(){
		return isSupported;

	}

	@Override
	public boolean isInterstitialReady() {
		return isInterstitialInitiated;
	}


	@Override
	public void showInterstitialAd() {
		if (isSupported){
			if (isInterstitialInitiated){

				// After this, the next showExitAd call exits at once.
				isExitAd = true;
			}


		}
	}


	@Override
	public void showRewardedVideo() {
		Log.d(TAG,"Rewarded videos are currently not supported");
	}


	@Override
	public void showRewardedOfferwall() {

		if (isSupported){
			Map<String, String> params = new HashMap<String, String>();
			params.put("useClientSideCallbacks", "true");
		}

	}




	@Override
	public void onPause() {
	}


	@Override
	public void onResume() {
	}


	@Override
	public void onDestroy() {
	}

	

	public String getUserId() {
		return userId;
	}

	public Activity getActivity(){
		return activity;
	}
	
	/**
	 * Example: with an interstitial ready, the first back press only sets isExitAd and the second
	 * calls ConnectBoxes.exit(). Without one, the first press exits.
	 */
	@Override
	public void showExitAd(){
		//check that it is not the first time
		if (isExitAd){
			Log.d(TAG, "Exit ad was already shown!");
			ConnectBoxes.exit();
		}
		else
			//first time: mark the exit ad as shown if an interstitial is available, otherwise exit
			if (isSupported && isInterstitialInitiated) {			
				isExitAd = true;
			}
			else
				ConnectBoxes.exit();

	}
}
