/*
 * Decides what to show after a game ends, running exactly one branch per call in a fixed priority
 * order. It is a single eagerly created instance, and initialize must supply the game before
 * gameOver is used. A new achievement wins first. Next comes a one-time power-up introduction,
 * then a survey notice, then a rewarded video; if none applies, the player returns to the main
 * menu.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Achievement;
import com.zenrora.connectboxes.AchievementManager;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;

public class NoticeManager {
	private static final int MIN_GAMES_BEFORE_POWER_UPS = 10;
	private static NoticeManager INSTANCE = new NoticeManager();
	private ConnectBoxes game;
	
	private NoticeManager() {}
	
	
	public void initialize(ConnectBoxes game) {
		this.game = game;
	}
	
	public void gameOver(int score, boolean isChallengeMode, boolean isChallengeCompleted) {
		Achievement achievement = AchievementManager.getInstance().checkForAchievement(isChallengeMode);
		if (achievement == null) {
			// After ten total games, power-ups are unlocked and saved. Because the flag is set
			// before the introduction is shown, this branch cannot repeat.
			if (Properties.getInstance().getTotalGames() >= MIN_GAMES_BEFORE_POWER_UPS && !Properties.getInstance().isPowerUpEnabled()) {
				Properties.getInstance().setPowerUpEnabled(true);
				Properties.getInstance().saveProperties();
				game.showPowerUpsIntroduction();
			} else if (Properties.getInstance().getTotalChallenges() > 0 && game.getPollfish().isSurveyAvailable()) {
				game.showPollFishNotice();
			} else if (game.getChartboost().isVideoAvailable() && game.getChartboost().isTimingOk()){
				game.showChartboostRewardedVideo();
			} else {
				game.goToMainMenu();
			}
		} else {
			game.showAchievement(achievement);
		}
	}
	
	public static NoticeManager getInstance() {
		return INSTANCE;
	}
}
