/*
 * Acts as its own ChartboostDelegate: the SDK's rewarded-video callbacks set the flags the game
 * polls through isVideoAvailable and isVideoCompleted. Each callback is also reported to the
 * analytics engine under one category. A finished video adds VIDEO_REWARD to ChallengeManager's
 * time amount. The activity must forward its lifecycle calls to onCreate through onDestroy, and
 * onCreate is the only place the SDK is started. Between videos the game feeds update() and checks
 * isTimingOk().
 */
package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.libgdxextension.analytics.AnalyticsEngine;

/**
 * Manages the Chartboost rewarded videos and hands the activity's lifecycle on to the SDK.
 * Call onCreate() once the game is initialized to start the SDK and cache a rewarded video.
 */
public class AndroidChartboost extends ChartboostDelegate implements Chartboost {

    public static final String TAG = "Chartboost";
    /**
     * Minimum gap between videos, in seconds of play (the units passed to update()).
     */
    private static final int MIN_TIME_BETWEEN_VIDEOS = 300;

    //INPUT: variables that need to change for every project
    private static final String APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String LOCATION = "Default";

    private AnalyticsEngine analytics;
    private Activity activity;

    private int numberOfVideosShown;
    private int numberOfVideosCompleted;
    /**
     * Set when the SDK caches a video and cleared when one is shown, so a second showRewardedVideo
     * before the next cache does nothing.
     */
    private boolean isVideoReceived;
    /**
     * Set by didCompleteRewardedVideo and cleared only by initialize, so it stays true across
     * later videos until the game calls initialize again.
     */
    private boolean isVideoCompleted;

    // Video timer
    private float time;

    public AndroidChartboost(Activity context, AnalyticsEngine analytics) {
        activity = context;
        this.analytics = analytics;
        numberOfVideosShown = 0;
        numberOfVideosCompleted = 0;
        isVideoReceived = false;
        isVideoCompleted = false;
    }

    /**
     * Starts the SDK with this object as its delegate. The timer is set after initialize() so the
     * first video can be offered at once.
     */
    public void onCreate() {
        com.chartboost.sdk.Chartboost.startWithAppId(activity, APP_ID, APP_SIGNATURE);
        com.chartboost.sdk.Chartboost.setDelegate(this);
        com.chartboost.sdk.Chartboost.onCreate(activity);
        initialize();
        time = MIN_TIME_BETWEEN_VIDEOS;
    }

    public void onStart() {
        com.chartboost.sdk.Chartboost.onStart(activity);
    }

    public void onResume() {
        com.chartboost.sdk.Chartboost.onResume(activity);
    }

    public void onPause() {
        com.chartboost.sdk.Chartboost.onPause(activity);
    }

    public void onStop() {
        com.chartboost.sdk.Chartboost.onStop(activity);
    }

    public void onDestroy() {
        com.chartboost.sdk.Chartboost.onDestroy(activity);
    }

    /**
     * Resets the completion flag and the timer, and calls to cache a new rewarded video
     */
    @Override
    public void initialize() {
        sendEvent(ACTION_INITIALIZING);
        isVideoCompleted = false;
        initializeTiming();
        // Only this call asks the SDK for a new video; isVideoReceived stays false until
        // didCacheRewardedVideo answers.
        com.chartboost.sdk.Chartboost.cacheRewardedVideo(LOCATION);
    }

    /**
     * Shows the cached rewarded video. It is used up: the next one is offered once the SDK has
     * cached it.
     */
    @Override
    public void showRewardedVideo() {
        if (isVideoReceived) {
            isVideoReceived = false;
            com.chartboost.sdk.Chartboost.showRewardedVideo(LOCATION);
        }
    }

    @Override
    public void initializeTiming() {
        // Showing a video does not touch the timer; the game restarts the gap by calling this or
        // initialize.
        time = 0;
    }

    @Override
    public void update(float delta) {
        time += delta;
    }

    @Override
    public boolean isTimingOk() {
        // Example: with update called at 1/60 second per frame, 300 seconds take 18000 frames
        // after a reset.
        return time >= MIN_TIME_BETWEEN_VIDEOS;
    }

    @Override
    public boolean isVideoAvailable() {
        return isVideoReceived;
    }

    @Override
    public boolean isVideoCompleted() {
        return isVideoCompleted;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Log.d(TAG, "A rewarded video has been cached");
        sendEvent(ACTION_CACHED_YES);
        isVideoReceived = true;
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        Log.d(TAG, "No rewarded video could be loaded: " + error);
        // A failed load leaves isVideoReceived as it was and asks for no new video.
        sendEvent(ACTION_FAILED_TO_LOAD);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        sendEvent(ACTION_DISPLAYED_YES);
        numberOfVideosShown++;
    }

    @Override
    public void didClickRewardedVideo(String location) {
        sendEvent(ACTION_CLICKED_VIDEO);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        sendEvent(ACTION_CLOSED_VIDEO);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        sendEvent(ACTION_DISMISSED_VIDEO);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        Log.d(TAG, "Give the player their reward");
        sendEvent(ACTION_REWARD_YES);
        isVideoCompleted = true;
        numberOfVideosCompleted++;

        // increase the amount of time
        ChallengeManager.getInstance().increaseTimeAmount(VIDEO_REWARD);
    }

    private void sendEvent(String action) {
        // Uses the action as both action and label, with no value.
        analytics.sendEvent(EVENT_CATEGORY, action, action, null);
    }
}
