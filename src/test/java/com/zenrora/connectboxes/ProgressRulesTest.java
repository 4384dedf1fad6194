/*
 * Checks ChallengeManager and the rater through their own methods instead of the screens. A
 * sequence of won and lost challenges goes into update, and after each step the time units, the
 * time level and both targets are compared with fixed values or narrow ranges. It all runs inside
 * one device.call, and saved() afterwards confirms that the manager's state reached storage. The
 * rater part rewrites saved fields, reinitialises Properties and the rater, and asks whether
 * rating is allowed.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.connectboxes.objects.ChallengeManager.TimeLevel;

import org.junit.Test;

/**
 * The rules progress rests on: challenge targets, time units and levels, and the days to rate.
 */
public class ProgressRulesTest extends GameTest {

	/**
	 * Inclusive at both ends; the message names the value and the range it missed.
	 */
	private static void assertBetween(int low, int high, int value) {
		assertTrue(value + " is not in " + low + ".." + high, value >= low && value <= high);
	}

	@Test
	public void challengesSetTargetsMoveTimeUnitsAndRaiseLevels() throws Exception {
		launch();
		device.call(() -> {
			ChallengeManager challenges = ChallengeManager.getInstance();
			// The targets before any challenge has been played.
			assertEquals(65, challenges.getConservativeScore());
			assertEquals(145, challenges.getAgressiveScore());

			// won conservative: one unit, the first level, targets no lower than the floors
			challenges.update(50, true, false);
			assertEquals(1, challenges.getTimeAmount());
			assertEquals(TimeLevel.THREE, challenges.getTimeLevel());
			assertTrue(challenges.hasReachedNewLevel());
			assertEquals(32, challenges.getConservativeScore());
			assertEquals(87, challenges.getAgressiveScore());

			// won aggressive: three units, targets around the last score
			challenges.update(120, true, true);
			assertEquals(4, challenges.getTimeAmount());
			assertFalse(challenges.hasReachedNewLevel());
			assertBetween(99, 102, challenges.getConservativeScore());
			assertBetween(135, 140, challenges.getAgressiveScore());

			// lost aggressive: three units gone, targets 6 lower
			challenges.update(10, false, true);
			assertEquals(1, challenges.getTimeAmount());
			assertBetween(93, 96, challenges.getConservativeScore());
			assertBetween(129, 134, challenges.getAgressiveScore());

			// lost conservative, then aggressive with nothing left: never below none
			challenges.update(10, false, false);
			assertEquals(0, challenges.getTimeAmount());
			// With no units left, a lost aggressive challenge keeps the amount at zero instead of
			// going to minus three.
			challenges.update(10, false, true);
			assertEquals(0, challenges.getTimeAmount());
			assertEquals(54, challenges.getConservativeScore());
			assertEquals(81, challenges.getAgressiveScore());

			// twelve challenges won reach the next level, one level at a time
			while (challenges.getChallengesWon() < 11) {
				challenges.update(50, true, false);
				assertEquals(TimeLevel.THREE, challenges.getTimeLevel());
			}
			challenges.update(50, true, false);
			assertEquals(TimeLevel.FIVE, challenges.getTimeLevel());
			assertTrue(challenges.hasReachedNewLevel());
			assertEquals(5, challenges.getExtraTime());
			assertTrue(Properties.getInstance().isFiveExtraSeconds());

			while (challenges.getTimeLevel() != TimeLevel.TWELVE) {
				challenges.update(50, true, false);
			}
			assertEquals(180, challenges.getChallengesWon());
			// At the top level challengesToNextLevel reports -1, since no level is left.
			assertEquals(-1, challenges.challengesToNextLevel());
			challenges.update(50, true, false);
			assertEquals(TimeLevel.TWELVE, challenges.getTimeLevel());
			assertFalse(challenges.hasReachedNewLevel());
			return null;
		});
		Properties saved = saved();
		assertEquals(TimeLevel.TWELVE, saved.getTimeLevel());
		// 181 wins and 3 losses make 184 challenges in total.
		assertEquals(184, saved.getTotalChallenges());
	}

	@Test
	public void theRaterWaitsADayAfterNotNowAndStopsOnceRated() throws Exception {
		launch();
		Rater rater = new AndroidRater(activity, null);
		// One day still to wait and the last play a day ago: rating is allowed and the days left
		// drop to 0.
		assertEquals(Boolean.TRUE, allowedAfterLaunch(rater, "daysToRate: 1", 1));
		assertEquals(0, Properties.getInstance().getDaysToRate());
		// Same day with a day still to wait: not allowed.
		assertEquals(Boolean.FALSE, allowedAfterLaunch(rater, "daysToRate: 1", 0));
		assertEquals(Boolean.TRUE, allowedAfterLaunch(rater, "daysToRate: 0", 3));
		assertEquals(0, Properties.getInstance().getDaysToRate());
		// isRated blocks rating whatever the days.
		assertEquals(Boolean.FALSE, allowedAfterLaunch(rater, "daysToRate: 0, isRated: true", 1));

		assertEquals(Boolean.TRUE, allowedAfterLaunch(rater, "daysToRate: 0", 0));
		device.call(() -> {
			rater.maybeLater();
			return null;
		});
		// maybeLater blocks rating at once and saves one day to wait, which a relaunch on the same
		// day keeps.
		assertFalse(rater.isAllowed());
		assertEquals(Boolean.FALSE, allowedAfterLaunch(rater, null, 0));
		assertEquals(1, saved().getDaysToRate());
	}

	/**
	 * Whether the rater allows rating once the game has read these saved properties; null reads
	 * what is saved now, on the same day.
	 */
	private Boolean allowedAfterLaunch(Rater rater, String savedFields, int daysAgo) throws Exception {
		// Null skips writing, so the relaunch reads what the earlier steps saved.
		if (savedFields != null) {
			writeSaved(savedFields, daysAgo);
		}
		return device.call(() -> {
			Properties.getInstance().initializeProperties();
			rater.initialize(ConnectBoxes.GOOGLE_PLAY_INSTANCE);
			return rater.isAllowed();
		});
	}
}
