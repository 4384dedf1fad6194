/*
 * Tracks Pollfish survey state and grants an in-game time reward for completed surveys. The
 * constructor checks the device's SDK level once, and init, show and hide are skipped when that
 * check failed. The listener callbacks, when the SDK calls them, send analytics events, set the
 * received and completed flags, and count opens and completions. A completion also adds
 * SURVEY_REWARD time through ChallengeManager. isSurveyAvailable combines the received flag, the
 * completion count and the disable flag. Because initialize clears only the flag and not the
 * count, one completed survey blocks further offers for the object's lifetime.
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.libgdxextension.analytics.AnalyticsEngine;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

/**
 * Manages the Pollfish surveys and their rewards
 */
public class AndroidPollfish implements Pollfish, PollfishSurveyCompletedListener, PollfishSurveyReceivedListener, PollfishClosedListener, PollfishOpenedListener,
		PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener {

	private static final String TAG = "AndroidPollfish";
	private Activity activity;
	private AnalyticsEngine analytics;
	private int numberOfSurveysOffered;
	private int numberOfSurveysShown;
	private int numberOFSurveysCompleted;
	private boolean isSurveyReceived;
	private boolean isSurveyCompleted;
	private boolean isDisabled;
	private int lastPrice;

	public static final String APP_KEY = "YOUR_POLLFISH_APP_KEY";
	
	
	public AndroidPollfish(Activity context, final AnalyticsEngine analytics) {

		activity = context;
		this.analytics = analytics;
		numberOfSurveysOffered = 0;
		numberOfSurveysShown = 0;
		numberOFSurveysCompleted = 0;
		isSurveyReceived = false;
		isSurveyCompleted = false;
		isDisabled = false;


		// Must run after analytics is assigned, because the check sends an analytics event; the
		// result then stays fixed for this object.
		isSupported = isPollfishSupported();
	}

	private boolean isSupported;

	private boolean isPollfishSupported(){
		boolean isSupported;

		int androidVersion = Build.VERSION.SDK_INT;
		// The comparison is inclusive: a device exactly at MIN_SUPPORTED_VERSION counts as
		// supported.
		if (androidVersion >= MIN_SUPPORTED_VERSION){
			isSupported = true;
			Log.d(TAG,"adroidversion " + androidVersion + " is supported by Pollfish!");
			analytics.sendEvent(EVENT_CATEGORY, ACTION_SUPPORTED_YES, ACTION_SUPPORTED_YES, null);
		}
		else {
			isSupported = false;
			Log.d(TAG,"adroidversion " + androidVersion + " is not supported by Pollfish!");
			analytics.sendEvent(EVENT_CATEGORY, ACTION_SUPPORTED_NO, ACTION_SUPPORTED_NO, null);
		}
		return isSupported;
	}

	@Override
	public boolean isSupported() {
		return isSupported;
	}

	public boolean isSurveyReceived(){
		return isSurveyReceived;
	}

	@Override
	public boolean isSurveyCompleted() {
		return isSurveyCompleted;
	}

	public void onResume(){
		if (isSupported){
			// Each resume re-runs customInit and then hide(), so a survey panel is meant to appear
			// only through a later show() call.
			PollFish.customInit(activity, APP_KEY, Position.BOTTOM_LEFT, 5);
			hide();
		}

	}


	@Override
	public void show(){
		if (isSupported){
			analytics.sendEvent(EVENT_CATEGORY, ACTION_SHOWING_SURVEY, ACTION_SHOWING_SURVEY, null);
			PollFish.show();
		}
	}

	public void hide(){
		if (isSupported){
			PollFish.hide();
		}
	}


	@Override
	public void onUserNotEligible() {
		// when device does not  	meet the requirements
		Log.d(TAG, "onUserNotEligible");
		analytics.sendEvent(EVENT_CATEGORY, ACTION_NOT_ELIGIBLE, ACTION_NOT_ELIGIBLE, null);
	}


	@Override
	public void onPollfishSurveyNotAvailable() {
		// when for other some reason there are no surveys available atm
		Log.d(TAG, "onPollfishSurveyNotAvailable");
		analytics.sendEvent(EVENT_CATEGORY, ACTION_NOT_AVAILABLE, ACTION_NOT_AVAILABLE, null);
	}

	@Override
	public void onPollfishOpened() {
		// when Pollfish has been opened
		Log.d(TAG, "onPollfishOpened");
		analytics.sendEvent(EVENT_CATEGORY, ACTION_SURVEY_OPENED, ACTION_SURVEY_OPENED, null);
		// This counter is only read by showStatus for logging.
		numberOfSurveysShown++;


	}

	@Override
	public void onPollfishClosed() {
		// when Pollfish has been closed
		Log.d(TAG, "onPollfishClosed");
		analytics.sendEvent(EVENT_CATEGORY, ACTION_SURVEY_CLOSED, ACTION_SURVEY_CLOSED, null);
	}

	@Override
	public void onPollfishSurveyReceived(boolean isPlayfulSurvey, int surveyPrice) {
		// when a survey has been received
		Log.d(TAG, "onPollfishSurveyReceived("+isPlayfulSurvey+", "+surveyPrice);
		analytics.sendEvent(EVENT_CATEGORY, ACTION_SURVEY_RECEIVED, ACTION_SURVEY_RECEIVED, null);
		// Nothing in this class resets this flag, so after the first survey arrives, availability
		// depends only on the completion count and the disable flag.
		isSurveyReceived = true;

	}

	@Override
	public void onPollfishSurveyCompleted(boolean isPlayfulSurvey, int surveyPrice) {
		// when a survey has been completed by the user
		Log.d(TAG, "onPollfishSurveyCompleted("+isPlayfulSurvey+", "+surveyPrice);
		isSurveyCompleted = true;
		numberOFSurveysCompleted ++;
		// Kept for getLastPrice; it reads 0 until a survey completes. The time reward below is a
		// fixed SURVEY_REWARD and does not depend on this price.
		lastPrice = surveyPrice;


		// Increase the time amount
		ChallengeManager.getInstance().increaseTimeAmount(SURVEY_REWARD);
	}

	/**
	 * Resets the survey completion flag
	 */
	@Override
	public void initialize(){
		// numberOFSurveysCompleted is left untouched, so isSurveyAvailable stays false after any
		// completion.
		isSurveyCompleted = false;
	}

	/**
	 * A survey is available if one was received, none was completed yet and surveys are not disabled
	 */
	@Override
	public boolean isSurveyAvailable() {
		showStatus();
		
		// Example: a survey was received and one was completed, so the check gives true && false
		// && true = false, even after initialize().
		return isSurveyReceived && numberOFSurveysCompleted == 0 && !isDisabled;
	}

	/**
	 * Show status for debugging
	 */
	@Override
	public void showStatus(){
		// isSurveyAvailable calls this, so every availability check writes this log line.
		Log.d(TAG, "isSupported: "+isSupported+"\n isSurveyAvailable: "+isSurveyReceived+"" +
				"\n numberOfSurveysOffered: "+numberOfSurveysOffered+"" +
				"\n numberOfSurveysShown: "+numberOfSurveysShown+"" +
				"\n numberOfSurveysCompleted: "+numberOFSurveysCompleted);
	}

	@Override
	public int getLastPrice() {
		return lastPrice;
	}


	@Override
	public void disable() {
		// No method sets this back to false, so isSurveyAvailable returns false from here on.
		isDisabled = true;
		
	}

}
