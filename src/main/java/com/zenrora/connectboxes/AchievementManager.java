/*
 * Holds one shared instance whose checkForAchievement is asked after a game. A time-level award is
 * looked for only after a challenge reached a new level or a reward set the flag. Otherwise, or
 * when no award matches, the answer comes from Properties.reachedLevel.
 */
package com.zenrora.connectboxes;

import com.zenrora.connectboxes.objects.ChallengeManager;

/**
 * Decides which achievement, if any, a finished game earned: a new extra-time level first, then
 * the next rank.
 */
public class AchievementManager {

	private static final AchievementManager INSTANCE = new AchievementManager();

	/**
	 * Set when a reward, not a challenge, lifted the time level; cleared once reported.
	 */
	private boolean isRewardedTimeLevel;

	private AchievementManager() {
	}

	public static AchievementManager getInstance() {
		return INSTANCE;
	}

	public void initialize() {
		isRewardedTimeLevel = false;
	}

	public void setRewardedTimeLevel() {
		isRewardedTimeLevel = true;
	}

	/**
	 * @return the new achievement, or null when nothing new was earned.
	 */
	public Achievement checkForAchievement(boolean isChallengeMode) {
		ChallengeManager challengeManager = ChallengeManager.getInstance();
		if ((isChallengeMode && challengeManager.hasReachedNewLevel()) || isRewardedTimeLevel) {
			isRewardedTimeLevel = false;
			for (Achievement achievement : Achievement.values()) {
				// Picks the award whose seconds equal the current extra time, e.g. 3 gives
				// THREE_EXTRA_SECONDS.
				if (!achievement.isLevel() && achievement.getExtraTime() == challengeManager.getExtraTime()) {
					return achievement;
				}
			}
		}
		return Properties.getInstance().reachedLevel();
	}
}
