/*
 * Defines two kinds of achievement in one enum: seven ranks, each opened by a minimum best score
 * and a minimum number of games, and five extra-time awards, each carrying a number of seconds.
 * Whether a constant has been won is not stored here; isAchieved asks the Properties singleton for
 * that constant's saved flag.
 */
package com.zenrora.connectboxes;

/**
 * The ranks, reached in order by best score and games played (Properties.reachedLevel), and the
 * extra-time awards, one for each ChallengeManager.TimeLevel above NONE.
 */
public enum Achievement {
	NEWBY("Newby", 30, 1),
	STUDENT("Student", 60, 10),
	EXPERIENCED_PLAYER("Experienced Player", 90, 25),
	EXPERT("Expert", 120, 50),
	JUNIOR_MASTER("Junior Master", 150, 100),
	MASTER("Master", 180, 200),
	SENIOR_MASTER("Senior Master", 220, 400),
	THREE_EXTRA_SECONDS("3 Extra Seconds", 3),
	FIVE_EXTRA_SECONDS("5 Extra Seconds", 5),
	SEVEN_EXTRA_SECONDS("7 Extra Seconds", 7),
	NINE_EXTRA_SECONDS("9 Extra Seconds", 9),
	TWELVE_EXTRA_SECONDS("12 Extra Seconds", 12);

	private final String name;
	/**
	 * False for the extra-time awards, whose minimums are both zero; isEligible checks this first,
	 * so an award is never eligible whatever the scores.
	 */
	private final boolean isLevel;
	private final int minBestScore;
	private final int minTotalGames;
	private final int extraTime;

	/**
	 * A rank.
	 */
	private Achievement(String name, int minBestScore, int minTotalGames) {
		this.name = name;
		this.isLevel = true;
		this.minBestScore = minBestScore;
		this.minTotalGames = minTotalGames;
		this.extraTime = 0;
	}

	/**
	 * An extra-time award.
	 */
	private Achievement(String name, int extraTime) {
		this.name = name;
		this.isLevel = false;
		this.minBestScore = 0;
		this.minTotalGames = 0;
		this.extraTime = extraTime;
	}

	/**
	 * A rank is open once both its minimums are met.
	 */
	public boolean isEligible(int bestScore, int totalGames) {
		// Example: STUDENT with best score 75 and 9 games gives false, since 9 is below its 10;
		// with 10 games it gives true.
		return isLevel && bestScore >= minBestScore && totalGames >= minTotalGames;
	}

	public boolean isAchieved() {
		Properties properties = Properties.getInstance();
		switch (this) {
			case NEWBY:
				return properties.isLevelI();
			case STUDENT:
				return properties.isLevelII();
			case EXPERIENCED_PLAYER:
				return properties.isLevelIII();
			case EXPERT:
				return properties.isLevelIV();
			case JUNIOR_MASTER:
				return properties.isLevelV();
			case MASTER:
				return properties.isLevelVI();
			case SENIOR_MASTER:
				return properties.isLevelVII();
			case THREE_EXTRA_SECONDS:
				return properties.isThreeExtraSeconds();
			case FIVE_EXTRA_SECONDS:
				return properties.isFiveExtraSeconds();
			case SEVEN_EXTRA_SECONDS:
				return properties.isSevenExtraSeconds();
			case NINE_EXTRA_SECONDS:
				return properties.isNineExtraSeconds();
			// The default branch serves TWELVE_EXTRA_SECONDS; a constant added without its own
			// case would read that same flag.
			default:
				return properties.isTwelveExtraSeconds();
		}
	}

	public String getName() {
		return name;
	}

	public boolean isLevel() {
		return isLevel;
	}

	public int getExtraTime() {
		return extraTime;
	}
}
