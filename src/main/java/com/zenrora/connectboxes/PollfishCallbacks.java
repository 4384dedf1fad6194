/*
 * Two hooks, one to show the survey panel and one to hide it.
 */
package com.zenrora.connectboxes;

public interface PollfishCallbacks {

    void showPollfish();

    void hidePollfish();

}
