/*
 * Tracks challenge results, derives a conservative and an aggressive score target, and keeps a
 * stock of extra time, all persisted through Properties. initialize() must run first, because it
 * fetches the Properties instance that the update and save methods use. Each finished challenge
 * goes through update(), which counts it, checks for a time-level promotion, records the score,
 * recomputes both targets and the time stock, and then saves. Time levels unlock as the number of
 * challenges won grows, and the current level sets how much extra time getExtraTime returns.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.AchievementManager;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.Log;

public class ChallengeManager {

	/**
	 * Time added to the stock on a win, or removed on a loss, by updateTimeAmount; the aggressive
	 * variant uses AGRESSIVE_RESULT.
	 */
	public static final int CONSERVATIVE_RESULT = 1;
	public static final int AGRESSIVE_RESULT = 3;
	public static final int CHALLENGE_FAILED = 1;
	public static final int CHALLENGE_COMPLETED = 50;
	/**
	 * Targets used before any challenge is played; they are also the least best score that
	 * updateLimits works from.
	 */
	public static final int INITIAL_CONSERVATIVE_SCORE = 65;
	public static final int INITIAL_AGGRESSIVE_SCORE = 145;
	/**
	 * Added to the time stock by addComeBackValue.
	 */
	public static final int COME_BACK_VALUE = 5;
	/**
	 * Subtracted from both targets after a lost challenge.
	 */
	public static final int LOSING_BENEFIT = 6;
	public static final ChallengeManager INSTANCE = new ChallengeManager();

	private int totalChallenges;
	private int challengesWon;

	private int bestScore;
	/**
	 * Floors for the two targets: half of the best score (at least 65) and 60% of it (at least
	 * 145).
	 */
	private int bestScore50Perc;
	private int bestScore60Perc;
	private int lastScore;
	private int secondLastScore;
	private int conservativeScore;
	private int agressiveScore;

	private int timeAmount;
	private TimeLevel timeLevel;
	
	private boolean hasReachedNewLevel;
	
	private Properties properties;

	/**
	 * Each level carries its number, the extra time it grants, the challenges won needed to reach
	 * it, and a second threshold for aggressive wins that is exposed only through its getter.
	 */
	public static enum TimeLevel {
		
		NONE(0, 0, 0, 0), 
		
		THREE(1, 3, 0, 0), 
		
		FIVE(2, 5, 12, 3),
		
		SEVEN(3, 7, 36, 8), 
		
		NINE(4, 9, 84, 21), 
		
		TWELVE(5, 12, 180, 48);
		
		private int level;
		private int time;
		private int minChallengesWon;
		private int minAgressiveChallengesWon;
		
		private TimeLevel(int level, int time, int minChallengesWwon, int minAgressiveChallengesWon) {
			this.level = level;
			this.time = time;
			this.minChallengesWon = minChallengesWwon;
			this.minAgressiveChallengesWon = minAgressiveChallengesWon;
		}
		
		public int getLevel() {
			return level;
		}
		
		public int getTime() {
			return time;
		}
		
		public int getMinChallengesWon() {
			return minChallengesWon;
		}
		
		public int getMinAgressiveChallengesWon() {
			return minAgressiveChallengesWon;
		}
		
		/**
		 * Returns the following level, or null for TWELVE, which falls to the default branch.
		 */
		public static TimeLevel nextLevel(TimeLevel level) {
			TimeLevel nextLevel = null;
			switch (level) {
			case NONE:
				nextLevel = THREE;
				break;
			case THREE:
				nextLevel = FIVE;
				break;
			case FIVE:
				nextLevel = SEVEN;			
				break;
			case SEVEN:
				nextLevel = NINE;
				break;	
			case NINE:
				nextLevel = TWELVE;
				break;
			default:
				break;
			}
			return nextLevel;
		}
		
		/**
		 * Example: at THREE with 10 wins, FIVE needs 12, so 2 are left; the result is clamped at 0
		 * once the threshold is met, and is -1 at TWELVE.
		 */
		public static int challengesToNextLevel(TimeLevel level, int challengesWon) {
			int challengesLeft;
			TimeLevel nextLevel = TimeLevel.nextLevel(level);
			if (nextLevel != null) {
				challengesLeft = nextLevel.getMinChallengesWon() - challengesWon;
				if (challengesLeft < 0) {
					challengesLeft = 0;
				}
			}else {
				challengesLeft = -1;
			}
			return challengesLeft;
		}
	};
	
	private ChallengeManager() {
		
	}
	
	public void initialize() {
		properties = Properties.getInstance();
		timeLevel = properties.getTimeLevel();
		timeAmount = properties.getTimeAmount();
		totalChallenges = properties.getTotalChallenges();
		challengesWon = properties.getWonChallenges();
		bestScore = properties.getBestChallengeScore();
		lastScore = properties.getLastChallengeScore();
		secondLastScore = properties.getSecondLastChallengeScore();
		
		// The stored best and last scores must be loaded first, because the targets are computed
		// from them.
		initializeChallengeScores();
		
		hasReachedNewLevel = false;
	}
	
	public void initializeChallengeScores() {
		// The limits are set before the targets because updateChallengeScores uses them as floors.
		updateLimits(bestScore);
		if (totalChallenges == 0) {
			conservativeScore = INITIAL_CONSERVATIVE_SCORE;
			agressiveScore = INITIAL_AGGRESSIVE_SCORE;
		}else {
			// Passing true keeps the losing penalty off targets that are recomputed at startup.
			updateChallengeScores(true);
		}
	}
	
	/**
	 * checkTimeLevel first promotes NONE to THREE, so gaining time also unlocks the first level;
	 * the new amount is saved at once.
	 */
	public void increaseTimeAmount(int amount) {
		checkTimeLevel();
		timeAmount += amount;
		Log.showDebugInfo("ChallengeManager", "timeAmount: " + timeAmount);
		properties.setTimeAmount(timeAmount);
		properties.saveProperties();
	}
	
	public void update(int score, boolean challengeWon, boolean agressive) {
		// The counters go up before checkNextLevel, so a win that reaches a threshold promotes in
		// the same call; updateScores runs before updateChallengeScores, so the new last score
		// feeds the targets.
		totalChallenges++;
		if (challengeWon) {
			challengesWon++;
		}
		checkNextLevel();
		updateScores(score);
		updateChallengeScores(challengeWon);
		updateTimeAmount(challengeWon, agressive);
		updateProperties();
	}
	
	public void updateScores(int score) {
		if (score > bestScore) {
			bestScore = score;
			updateLimits(bestScore);
			properties.setBestChallengeScore(bestScore);
			properties.saveProperties();
			Log.showDebugInfo("ChallengeManager", "bestScore50Perc: " + bestScore50Perc);
			Log.showDebugInfo("ChallengeManager", "bestScore60Perc: " + bestScore60Perc);
		}
		// Shifts the score history so the two most recent results are kept.
		secondLastScore = lastScore;
		lastScore = score;
	}
	
	public void updateLimits(int score) {
		// Example: a best of 100 gives 50% of max(100, 65) = 50 and 60% of max(100, 145) = 87; the
		// int cast truncates.
		bestScore50Perc = (int) ((score > INITIAL_CONSERVATIVE_SCORE ? score : INITIAL_CONSERVATIVE_SCORE) * 0.5f);
		bestScore60Perc = (int) ((score > INITIAL_AGGRESSIVE_SCORE ? score : INITIAL_AGGRESSIVE_SCORE) * 0.6f);
	}
	
	public void updateChallengeScores(boolean challengeWon) {
		//Updating challenge score target depending on previous results
		int lastCorrectScore = lastScore > secondLastScore ? lastScore : secondLastScore;
		int agressiveConstant = getAgressiveConstant();
		int conservativeConstant = getConservativeConstant();
		//Get new target for the agressive challenge
		agressiveScore = lastCorrectScore + agressiveConstant > bestScore60Perc ? lastCorrectScore + agressiveConstant : bestScore60Perc;
		//Get new target for the conservative challenge
		conservativeScore = lastCorrectScore - conservativeConstant > bestScore50Perc ? lastCorrectScore - conservativeConstant : bestScore50Perc;
		if (!challengeWon) {
			agressiveScore -= LOSING_BENEFIT;
			conservativeScore -= LOSING_BENEFIT;
		}
		Log.showDebugInfo("ChallengeManager", "new conservative score: " + conservativeScore);
		Log.showDebugInfo("ChallengeManager", "new agressive score: " + agressiveScore);
	}
	
	public void updateTimeAmount(boolean challengWon, boolean agressive) {
		if (challengWon) {
			timeAmount += agressive ? AGRESSIVE_RESULT : CONSERVATIVE_RESULT; 
		}else {
			timeAmount -= agressive ? AGRESSIVE_RESULT : CONSERVATIVE_RESULT;
			// Only a loss clamps the amount, so the time stock never goes below zero here.
			timeAmount = timeAmount < 0 ? 0 : timeAmount; 
		}
		Log.showDebugInfo("ChallengeManager", "timeAmount: " + timeAmount);
	}
	
	/**
	 * The random margin added to the aggressive target narrows as more challenges are played; the
	 * last two branches use the same 0..5 range.
	 */
	public int getAgressiveConstant() {
		int constant;
		if (totalChallenges < 5) {
			constant = getRandom(15, 20);
		}else if (totalChallenges < 15) {
			constant = getRandom(10, 15);
		}else if (totalChallenges < 36) {
			constant = getRandom(2, 10);
		}else if (totalChallenges < 60) {
			constant = getRandom(0, 5);
		}else {
			constant = getRandom(0, 5);
		}
		return constant;
	}
	
	/**
	 * The margin taken off the conservative target is 18..21 for the first 15 challenges and
	 * 21..25 after that.
	 */
	public int getConservativeConstant() {
		int constant;
		if (totalChallenges < 5) {
			constant = getRandom(18, 21);
		}else if (totalChallenges < 15) {
			constant = getRandom(18, 21);
		}else if (totalChallenges < 36) {
			constant = getRandom(21, 25);
		}else if (totalChallenges < 60) {
			constant = getRandom(21, 25);
		}else {
			constant = getRandom(21, 25);
		}
		return constant;
	}
	
	/**
	 * Both ends are inclusive: Math.random() is in [0, 1), so (15, 20) gives 15 plus a truncated
	 * value in 0..5.
	 */
	public int getRandom(int min, int max) {
		return (int)(Math.random() * ((max - min) + 1)) + min;
	}
	
	public void updateProperties() {
		properties.setTotalChallenges(totalChallenges);
		properties.setWonChallenges(challengesWon);
		properties.setLastChallengeScore(lastScore);
		properties.setTimeAmount(timeAmount);
		properties.setSecondLastChallengeScore(secondLastScore);
		properties.saveProperties();
	}
	
	public void checkNextLevel() {
		// At NONE the next level, THREE, needs 0 wins, so the first update always promotes to
		// THREE; at TWELVE the count is -1 and no promotion happens. Each call moves up at most
		// one level, and saving is left to updateProperties, which update calls afterwards.
		if (challengesToNextLevel() == 0) {
			timeLevel = TimeLevel.nextLevel(timeLevel);
			Log.showDebugInfo("ChallengeManager", "New time level " + timeLevel.getLevel());
			properties.setTimeLevel(timeLevel);
			hasReachedNewLevel = true;
		}else {
			hasReachedNewLevel = false;
		}
	}
	
	public int challengesToNextLevel() {
		return TimeLevel.challengesToNextLevel(timeLevel, challengesWon);
	}
	
	public boolean hasReachedNewLevel() {
		return hasReachedNewLevel;
	}
	
	public int getExtraTime() {
		return timeLevel.getTime();
	}
	
	/**
	 * Takes one unit from the stock and saves the new amount at once.
	 */
	public void useExtraTime() {
		timeAmount--;
		Properties.getInstance().setTimeAmount(timeAmount);
		Properties.getInstance().saveProperties();
	}
	
	public void addComeBackValue() {
		checkTimeLevel();
		timeAmount += COME_BACK_VALUE;
		Properties.getInstance().setTimeAmount(timeAmount);
		Properties.getInstance().saveProperties();
	}
	
	/**
	 * Promotes NONE to THREE and notifies AchievementManager; it does not save, so callers save
	 * after it.
	 */
	public void checkTimeLevel() {
		if (timeLevel == TimeLevel.NONE) {
			timeLevel = TimeLevel.THREE;
			Log.showDebugInfo("ChallengeManager", "New time level " + timeLevel.getLevel());
			properties.setTimeLevel(timeLevel);
			AchievementManager.getInstance().setRewardedTimeLevel();
		}
	}
	
	public TimeLevel getTimeLevel() {
		return timeLevel;
	}
	
	public int getTimeAmount() {
		return timeAmount;
	}
	
	public int getTotalChallenges() {
		return totalChallenges;
	}
	
	public int getChallengesWon() {
		return challengesWon;
	}
	
	public int getConservativeScore() {
		return conservativeScore;
	}
	
	public int getAgressiveScore() {
		return agressiveScore;
	}
	
	public static ChallengeManager getInstance() {
		return INSTANCE;
	}
	
}
