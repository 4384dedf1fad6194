/*
 * Implements AnalyticsEngine by writing each hit as one info line under the tag Analytics,
 * prefixed by ConnectBoxes.GA_CODE and the kind of hit. No method keeps state or queues anything,
 * and the constructor stores nothing.
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

import com.zenrora.libgdxextension.analytics.AnalyticsEngine;

/**
 * Reports views, events, timings, exceptions and social actions for the tracker GA_CODE. Google
 * Analytics can't be had here, so each hit is written as one line to the Android log.
 */
public class Analytics implements AnalyticsEngine {

	private static final String TAG = "Analytics";

	/**
	 * @param activity the activity the tracker reports for.
	 */
	public Analytics(Activity activity) {
	}

	@Override
	public void sendView(String viewName) {
		Log.i(TAG, ConnectBoxes.GA_CODE + " view: " + viewName);
	}

	@Override
	public void sendTiming(String category, long timeValue, String timeName, String label) {
		// The time value is written followed by ms; nothing here converts its units.
		Log.i(TAG, ConnectBoxes.GA_CODE + " timing: " + category + ", " + timeValue + " ms, " + timeName + ", " + label);
	}

	@Override
	public void sendEvent(String category, String action, String label, Long value) {
		// A null value, as AndroidChartboost passes, is printed as the word null by string
		// concatenation.
		Log.i(TAG, ConnectBoxes.GA_CODE + " event: " + category + ", " + action + ", " + label + ", " + value);
	}

	@Override
	public void sendException(String description, boolean isFatal) {
		Log.i(TAG, ConnectBoxes.GA_CODE + " exception: " + description + ", fatal: " + isFatal);
	}

	@Override
	public void sendSocial(String network, String action, String target) {
		Log.i(TAG, ConnectBoxes.GA_CODE + " social: " + network + ", " + action + ", " + target);
	}
}
