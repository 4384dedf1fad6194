/*
 * Android entry activity that builds the analytics, rating, AdMob, Pollfish and Chartboost helpers
 * and hands them to the ConnectBoxes game through initialize. It then relays lifecycle and survey
 * callbacks. Chartboost gets every lifecycle step after the superclass call. Pollfish gets only
 * onResume plus the six survey events, each passed on to the AndroidPollfish helper.
 */
package com.zenrora.connectboxes;

import android.os.Bundle;

import com.zenrora.libgdxextension.analytics.AnalyticsEngine;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

public class MainActivity extends AndroidApplication implements PollfishSurveyCompletedListener, PollfishSurveyReceivedListener, PollfishClosedListener, PollfishOpenedListener, PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener, AndroidFragmentApplication.Callbacks {

    private AndroidPollfish pollfish;
    private AndroidChartboost chartboost;
    private Rater rater;
    private AdMobController adMob;
    private AnalyticsEngine analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics is built first because the rater, Pollfish and Chartboost helpers each take it
        // as a constructor argument.
        analytics = new Analytics(this);
        rater = new AndroidRater(this, analytics);
        adMob = new AndroidAdMob(this);
        pollfish = new AndroidPollfish(this, analytics);
        chartboost = new AndroidChartboost(this, analytics);

        initialize(new ConnectBoxes(analytics, rater, adMob, pollfish, chartboost));
        // This runs after initialize, when the game already holds the Chartboost helper.
        chartboost.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        chartboost.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        chartboost.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        chartboost.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pollfish is told about resume only; the other lifecycle methods here do not call it.
        pollfish.onResume();
        chartboost.onResume();
    }

    @Override
    public void onUserNotEligible() {
        pollfish.onUserNotEligible();
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        pollfish.onPollfishSurveyNotAvailable();
    }

    @Override
    public void onPollfishOpened() {
        pollfish.onPollfishOpened();
    }

    @Override
    public void onPollfishClosed() {
        pollfish.onPollfishClosed();
    }

    @Override
    public void onPollfishSurveyReceived(boolean playfulSurvey, int price) {
        pollfish.onPollfishSurveyReceived(playfulSurvey, price);
    }

    @Override
    public void onPollfishSurveyCompleted(boolean playfulSurvey, int price) {
        pollfish.onPollfishSurveyCompleted(playfulSurvey, price);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Superclass teardown runs before the Chartboost step, the same order used in every other
        // lifecycle override here.
        super.onDestroy();
        chartboost.onDestroy();
    }
}
