/*
 * Decides whether a rating prompt may be shown, reading and saving the rated flag and the day
 * countdown through the shared Properties instance. Subclasses supply rate and doNotRate, and
 * initialize must run before isAllowed gives a meaningful answer.
 */
package com.zenrora.connectboxes;

import com.zenrora.libgdxextension.Log;

public abstract class Rater {
    protected static final int DAYS_TO_NEXT_RATE = 1;

    protected boolean isReady;
    protected boolean isActive;

    public abstract void rate();

    public abstract void doNotRate();

    public void initialize(boolean isGPInstance) {
        if (isGPInstance) {
            isActive = !Properties.getInstance().isRated();
            // Ready once the stored countdown has reached zero or gone below it.
            isReady = Properties.getInstance().getDaysToRate() <= 0 ? true : false;
        } else {
            isActive = false;
            isReady = false;
        }

        Log.showDebugInfo("Rater", "isActive = " + isActive);
        Log.showDebugInfo("Rater", "isReady  = " + isReady);
    }

    public void maybeLater() {
        isReady = false;
        // Restarts the countdown so the prompt waits again, and saves it straight away.
        Properties.getInstance().setDaysToRate(DAYS_TO_NEXT_RATE);
        Properties.getInstance().saveProperties();
    }

    public void disableRater() {
        isActive = false;
        Properties.getInstance().setRated(true);
        Properties.getInstance().saveProperties();
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isAllowed() {
        return isActive && isReady;
    }
}
