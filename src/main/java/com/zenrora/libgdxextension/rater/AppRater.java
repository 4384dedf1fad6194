/*
 * Decides whether a rating prompt may be shown: isAllowed requires the static showAgain flag,
 * enough days since firstLaunchDate and enough launches. The static counters are shared by all
 * instances and this class only reads them; subclasses update them in appLaunched and show the
 * dialog.
 */
package com.zenrora.libgdxextension.rater;

public abstract class AppRater {

	protected static long firstLaunchDate;
	protected static long launchCount;
	protected static boolean showAgain;
	private long daysUntilPrompt;
	private long launchesUntilPromt;

	public AppRater(int daysUntilPrompt, int launchesUntilPromt) {
		this.daysUntilPrompt = daysUntilPrompt;
		this.launchesUntilPromt = launchesUntilPromt;
	}

	public boolean isAllowed() {
		if (showAgain && checkFirstDate() && checkLaunches())
			return true;

		return false;
	}

	public boolean checkFirstDate() {
		// daysUntilPrompt is a long, so the day-to-millisecond product uses long arithmetic; for
		// example 3 days means 259200000 ms after firstLaunchDate.
		if (System.currentTimeMillis() >= (firstLaunchDate + (daysUntilPrompt * 24 * 60 * 60 * 1000))) {
			return true;

		}
		return false;
	}

	public boolean checkLaunches() {
		if (launchCount >= launchesUntilPromt) {
			return true;
		}
		return false;
	}

	public long getDaysUntilPrompt() {
		return daysUntilPrompt;
	}

	public void setDaysUntilPrompt(long daysUntilPrompt) {
		this.daysUntilPrompt = daysUntilPrompt;
	}

	public long getLaunchesUntilPromt() {
		return launchesUntilPromt;
	}

	public void setLaunchesUntilPromt(long launchesUntilPromt) {
		this.launchesUntilPromt = launchesUntilPromt;
	}

	public static long getLaunchCount() {
		return launchCount;
	}

	public static long getFirstLaunchDate() {
		return firstLaunchDate;
	}

	public abstract void appLaunched();

	public abstract void showRateDialog(String titleString, String descriptionString, String buttonString);
}
