/*
 * Checks the enum's data without launching the game: ranks come in order, each asking strictly
 * more than the one before, names are unique across all constants, and every TimeLevel except NONE
 * has exactly one extra-time award.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.objects.ChallengeManager.TimeLevel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AchievementTest {

	/**
	 * Holds each rank's games minimum, 1 to 400, plus values between and beyond them, so every
	 * threshold is crossed.
	 */
	private static final int[] GAMES = {0, 1, 2, 5, 10, 25, 50, 100, 200, 400, 1000};

	@Test
	public void ranksNeedBothMinimumsAndOpenInOrder() {
		List<Achievement> ranks = new ArrayList<Achievement>();
		for (Achievement achievement : Achievement.values()) {
			if (achievement.isLevel()) {
				ranks.add(achievement);
			}
		}
		assertEquals(Achievement.NEWBY, ranks.get(0));
		assertEquals(Achievement.SENIOR_MASTER, ranks.get(6));
		assertFalse(Achievement.NEWBY.isEligible(10000, 0));
		assertFalse(Achievement.NEWBY.isEligible(0, 10000));

		for (int k = 0; k < ranks.size(); k++) {
			boolean isEverEligible = false;
			// Set once some point meets the previous rank but not this one, which shows this rank
			// asks more; the first rank needs no such point.
			boolean isBelowThePrevious = k == 0;
			for (int score = 0; score <= 1000; score += 5) {
				for (int games : GAMES) {
					if (ranks.get(k).isEligible(score, games)) {
						isEverEligible = true;
						if (k > 0) {
							// Ranks nest: e.g. score 60 with 10 games opens STUDENT and so must
							// open NEWBY too.
							assertTrue(ranks.get(k) + " before " + ranks.get(k - 1), ranks.get(k - 1).isEligible(score, games));
						}
					} else if (k > 0 && ranks.get(k - 1).isEligible(score, games)) {
						isBelowThePrevious = true;
					}
				}
			}
			assertTrue(ranks.get(k) + " is never reached", isEverEligible);
			assertTrue(ranks.get(k) + " asks no more than " + ranks.get(k - 1 < 0 ? 0 : k - 1), isBelowThePrevious);
		}
	}

	@Test
	public void eachTimeLevelHasOneExtraTimeAward() {
		Set<String> names = new HashSet<String>();
		for (Achievement achievement : Achievement.values()) {
			assertTrue(achievement + " shares its name", names.add(achievement.getName()));
		}
		for (TimeLevel level : TimeLevel.values()) {
			int awards = 0;
			for (Achievement achievement : Achievement.values()) {
				if (!achievement.isLevel() && achievement.getExtraTime() == level.getTime()) {
					awards++;
					assertFalse(achievement.isEligible(10000, 10000));
				}
			}
			// NONE must have no award, every other level exactly one.
			assertEquals(level.toString(), level == TimeLevel.NONE ? 0 : 1, awards);
		}
	}
}
