/*
 * Declares the same rewarded-video contract as the Chartboost interface under its own event
 * category: setup, a per-frame update with delta time, and queries for availability, completion
 * and timing around showRewardedVideo. Its labels also cover failures to show and to reward, and
 * VIDEO_REWARD is 10.
 */
package com.zenrora.connectboxes;

public interface Heyzap {

    String ACTION_CACHED_YES = "Ad was cached";
    String ACTION_CLICKED_VIDEO = "Ad was clicked";
    String ACTION_CLOSED_VIDEO = "Ad was closed";
    String ACTION_DISPLAYED_YES = "Ad displayed";
    String ACTION_FAILED_TO_LOAD = "Ad failed to load";
    String ACTION_FAILED_TO_SHOW = "Ad failed to show";
    String ACTION_REWARD_NO = "Failed to reward the user";
    String ACTION_REWARD_YES = "User successfully rewarded";
    String ACTION_NOTICE_NO = "User did not want to watch the video";
    String ACTION_NOTICE_YES = "User accepted to watch the video";
    String ACTION_INITIALIZING = "Initializing Heyzap";
    String EVENT_CATEGORY = "HEYZAP";

    int VIDEO_REWARD = 10;

    void initializeTiming();

    void initialize();

    void update(float deltaTime);

    void showRewardedVideo();

    boolean isVideoCompleted();

    boolean isVideoAvailable();

    boolean isTimingOk();
}
