package com.zenrora.connectboxes;

import android.app.Activity;
import android.util.Log;

import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.libgdxextension.analytics.AnalyticsEngine;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;

/**
 * Manages the Heyzap interactions such as rewarded videos.
 * Heyzap is started in the constructor; call onStart() to initialize and cache a rewarded video.
 */
public class AndroidHeyzap implements Heyzap {

    public static final String TAG = "Heyzap";
    /**
     * Minimum gap between videos, in the units passed to update(). If delta is in seconds, this is
     * 300 s, or 5 minutes.
     */
    private static final int MIN_TIME_BETWEEN_VIDEOS = 300;

    //INPUT: variables that need to change for every project
    private static final String PUBLISHER_ID= "YOUR_HEYZAP_PUBLISHER_ID";

    private AnalyticsEngine analytics;
    private Activity activity;

    private int numberOfVideosShown;
    private int numberOfVideosCompleted;
    private boolean isVideoReceived;
    private boolean isVideoCompleted;


    // Video timer
    private float time;
    private static final String TEST_PUBLISHER_ID = "YOUR_HEYZAP_TEST_PUBLISHER_ID";

    public AndroidHeyzap(Activity context, final AnalyticsEngine analytics) {

        activity = context;
        this.analytics = analytics;
        numberOfVideosShown = 0;
        numberOfVideosCompleted = 0;
        isVideoReceived = false;

        isVideoCompleted = false;
        // Must run before the listeners are set and before any fetch, since every IncentivizedAd
        // call below relies on the started SDK.
        HeyzapAds.start(PUBLISHER_ID, activity);

        // Set listeners for the IncentivizedAd
        IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {

            @Override
            public void onShow(String tag) {
                Log.d(TAG, "onShow(): Showing ad");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_DISPLAYED_YES, ACTION_DISPLAYED_YES, null);
                numberOfVideosShown++;
            }

            @Override
            public void onHide(String tag) {
                Log.d(TAG, "Ad was closed. The user has returned to your application");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_CLOSED_VIDEO, ACTION_CLOSED_VIDEO, null);
            }

            @Override
            public void onFailedToShow(String tag) {
                Log.d(TAG, "Display was called but there was no ad to show");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_FAILED_TO_SHOW, ACTION_FAILED_TO_SHOW, null);
            }

            @Override
            public void onFailedToFetch(String tag) {
                Log.d(TAG, "No ad was able to be fetched");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_FAILED_TO_LOAD, ACTION_FAILED_TO_LOAD, null);
            }

            @Override
            public void onClick(String tag) {
                Log.d(TAG, "Ad was clicked on. You can expect the user to leave your application temporarily.");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_CLICKED_VIDEO, ACTION_CLICKED_VIDEO, null);
            }

            @Override
            public void onAvailable(String tag) {
                Log.d(TAG, "An ad has been successfully fetched");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_CACHED_YES, ACTION_CACHED_YES, null);
                isVideoReceived = true;
            }

            @Override
            public void onAudioFinished() {
            }

            @Override
            public void onAudioStarted() {
            }


        });

        // Using onIncentiveResultListener to modify the resulting behavior
        IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            @Override
            public void onIncomplete(String tag) {
                Log.d(TAG, "Don't give the player their reward, and tell them why");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_REWARD_NO, ACTION_REWARD_NO, null);
            }

            @Override
            public void onComplete(String tag) {
                Log.d(TAG, "Give the player their reward");
                analytics.sendEvent(TAG.toUpperCase(), ACTION_REWARD_YES, ACTION_REWARD_YES, null);
                isVideoCompleted = true;
                numberOfVideosCompleted++;

                // increase the amount of time
                ChallengeManager.getInstance().increaseTimeAmount(VIDEO_REWARD);

            }
        });

    }

    /**
     * Order matters here. initialize() sets time to 0, and the next line raises it to
     * MIN_TIME_BETWEEN_VIDEOS so isTimingOk() is true at once. Swapping the lines would make the
     * first video wait 300 units.
     */
    public void onStart(){
        initialize();
        time = MIN_TIME_BETWEEN_VIDEOS;
    }



    /**
     * Initialization method
     * Resets the completion flag and the timer, and calls to cache a new rewarded video
     */
    @Override
    public void initialize(){
        analytics.sendEvent(TAG.toUpperCase(), ACTION_INITIALIZING, ACTION_INITIALIZING, null);
        isVideoCompleted = false;
        initializeTiming();
        cacheRewardedVideo();
    }

    /**
     * Caches a new rewarded video that can be shown later
     */
    public void cacheRewardedVideo() {
        IncentivizedAd.fetch();
    }


    /**
     * Shows a rewarded video to the user if one is available
     */
    @Override
    public void showRewardedVideo() {
        // When no video is cached, this does nothing and no fetch is started. Callers must call
        // cacheRewardedVideo() themselves. Either way the fetched video is used up.
        isVideoReceived = false;
        if (IncentivizedAd.isAvailable()) {
            IncentivizedAd.display(activity);
        }
    }


    @Override
    public void initializeTiming() {
        time = 0;
    }

    @Override
    public void update(float delta) {
        // Adds up frame time. Example: 60 frames at delta 0.016 add about 0.96.
        time += delta;
    }


    @Override
    public boolean isTimingOk() {
        Log.d(TAG, "Time: "+time);
        // Stays true once time reaches 300, until initializeTiming() resets it.
        return time >= MIN_TIME_BETWEEN_VIDEOS;
    }

    @Override
    public boolean isVideoAvailable() {
        // Becomes true when onAvailable() reports a fetched video, until it is shown.
        return isVideoReceived;
    }

    @Override
    public boolean isVideoCompleted() {
        return isVideoCompleted;
    }
}
