/*
 * Contract for a survey helper that is initialized, checked for support and survey availability,
 * and then shown or disabled. It also carries shared constants: a minimum supported version, a
 * reward amount, and action labels grouped under one event category.
 */
package com.zenrora.connectboxes;

public interface Pollfish {

    int MIN_SUPPORTED_VERSION = 10;

    /**
     * This category is shared by every action label below.
     */
    String EVENT_CATEGORY = "POLLFISH";
    String ACTION_YES = "Yes";
    String ACTION_NO = "No Thanks";
    String ACTION_SUPPORTED_YES = "Pollfish Supported";
    String ACTION_SUPPORTED_NO = "Pollfish not Supported";
    String ACTION_SHOWING_SURVEY = "Calling Pollfish.show()";
    String ACTION_SURVEY_OPENED = "Survey Opened";
    String ACTION_SURVEY_CLOSED = "Survey Closed";
    String ACTION_NOT_ELIGIBLE = "User not Eligible for Surveys";
    String ACTION_NOT_AVAILABLE = "Survey Not Available";
    String ACTION_SURVEY_RECEIVED = "Survey Received";
    String ACTION_COMPLETED = "Survey Completed";

    int SURVEY_REWARD = 25;

    void initialize();

    boolean isSupported();

    boolean isSurveyAvailable();

    /**
     * Reports the price value from the most recent survey.
     */
    int getLastPrice();

    boolean isSurveyCompleted();

    void show();

    void disable();

    void showStatus();

}
