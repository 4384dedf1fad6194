/*
 * Drives the shared AchievementManager on the render thread of a launched game, checking the order
 * in which awards come and that each is reported once.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.objects.ChallengeManager;

import org.junit.Test;

public class AchievementManagerTest extends GameTest {

	@Test
	public void aChallengesNewTimeLevelComesBeforeTheNextRank() throws Exception {
		launch();
		device.call(() -> {
			AchievementManager manager = AchievementManager.getInstance();
			Properties.getInstance().setTotalGames(1);
			Properties.getInstance().setBestScore(40);
			// After this update the challenge reports a new level with 3 extra seconds, which the
			// next assertion relies on.
			ChallengeManager.getInstance().update(40, false, false);

			assertEquals(Achievement.THREE_EXTRA_SECONDS, manager.checkForAchievement(true));
			assertTrue(Achievement.THREE_EXTRA_SECONDS.isAchieved());
			// a classic game does not report the challenge's level again
			assertEquals(Achievement.NEWBY, manager.checkForAchievement(false));
			// With NEWBY reported and the scores unchanged, nothing new is earned.
			assertNull(manager.checkForAchievement(false));
			return null;
		});
	}

	@Test
	public void aRewardThatOpensTheTimeLevelsIsReportedOnce() throws Exception {
		launch();
		device.call(() -> {
			AchievementManager manager = AchievementManager.getInstance();
			ChallengeManager.getInstance().increaseTimeAmount(Pollfish.SURVEY_REWARD);

			assertEquals(Achievement.THREE_EXTRA_SECONDS, manager.checkForAchievement(false));
			assertNull(manager.checkForAchievement(false));

			manager.setRewardedTimeLevel();
			// initialize clears the flag set just above, so no time award is reported again.
			manager.initialize();
			assertNull(manager.checkForAchievement(false));
			return null;
		});
	}
}
