/*
 * Declares the contract for a rewarded-video ad source: initialize and initializeTiming set it up,
 * update advances it by each frame's delta time, and three boolean queries report availability,
 * completion and timing around showRewardedVideo. The strings are event and action labels under
 * EVENT_CATEGORY, and VIDEO_REWARD is 10.
 */
package com.zenrora.connectboxes;

public interface Chartboost {

    String EVENT_CATEGORY = "CHARTBOOST";
    String ACTION_REWARD_YES = "User successfully rewarded";
    String ACTION_CACHED_YES = "Video ad cached";
    String ACTION_DISMISSED_VIDEO = "Ad was dismissed";
    String ACTION_FAILED_TO_LOAD = "Ad failed to load";
    String ACTION_NOTICE_YES = "User accepted to watch the video";
    String ACTION_NOTICE_NO = "User did not want to watch the video";
    String ACTION_CLICKED_VIDEO = "User clicked";
    String ACTION_CLOSED_VIDEO = "Ad was closed";
    String ACTION_INITIALIZING = "Initializing Chartboost";
    String ACTION_DISPLAYED_YES = "Ad displayed";
    int VIDEO_REWARD = 10;

    void update(float deltaTime);

    void initialize();

    void initializeTiming();

    void showRewardedVideo();

    boolean isVideoCompleted();

    boolean isVideoAvailable();

    boolean isTimingOk();
}
