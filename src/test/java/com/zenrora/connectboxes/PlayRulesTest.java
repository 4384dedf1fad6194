/*
 * Plays real rounds through GameTest. One test removes two boxes from the first column by hand and
 * checks what falls and what is new; the other feeds scores to Properties and checks the kept list
 * and totals.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.zenrora.connectboxes.objects.Box;
import com.zenrora.connectboxes.objects.Playground;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules a round rests on: boxes falling into the gaps and new ones filling the column, and
 * the score list.
 */
public class PlayRulesTest extends GameTest {

	@Test
	public void removedBoxesLetTheColumnFallAndNewBoxesFillItsTop() throws Exception {
		// An empty savedFields still writes the base properties, so the tutorial is done and the
		// menu shows.
		launch("", 0);
		Playground playground = playRound();
		Box[][] before = board(playground);

		device.call(() -> {
			@SuppressWarnings("unchecked")
			List<Box> connected = (List<Box>) read(playground, "connectedBoxes");
			connected.add(before[1][0]);
			connected.add(before[3][0]);
			// Marks the boxes in rows 1 and 3 of column 0 as connected and ends the connection,
			// worth one point each.
			playground.finishConnecting();
			return null;
		});
		assertEquals(2, playground.getScore());
		awaitStill(playground);

		Box[][] after = board(playground);
		// Rows 0, 2, 4, 5 and 6 drop to rows 0 to 4, closing both gaps; rows 5 and 6 get new
		// boxes.
		assertSame(before[0][0], after[0][0]);
		assertSame(before[2][0], after[1][0]);
		assertSame(before[4][0], after[2][0]);
		assertSame(before[5][0], after[3][0]);
		assertSame(before[6][0], after[4][0]);
		List<Box> column = Arrays.asList(before[0][0], before[1][0], before[2][0], before[3][0], before[4][0], before[5][0], before[6][0]);
		assertFalse(column.contains(after[5][0]));
		assertFalse(column.contains(after[6][0]));
		for (int i = 0; i < Playground.HEIGHT_COUNT; i++) {
			for (int j = 0; j < Playground.WIDTH_COUNT; j++) {
				if (j > 0) {
					assertSame(before[i][j], after[i][j]);
				}
				// Every box, moved or not, ends exactly on its row height and near its column's x.
				assertEquals(Playground.HEIGHTS[i], after[i][j].getPosition().y, 0f);
				assertEquals(Playground.START_POS.x + j * Playground.ROW_GAP, after[i][j].getPosition().x, 1e-4f);
			}
		}
	}

	@Test
	public void notifyScoreKeepsTheTenBestAndTheBestOfEachKind() throws Exception {
		launch("", 0);
		int[] classic = {5, 40, 12, 7, 33, 2, 18, 25, 9, 11, 30};
		device.call(() -> {
			Properties properties = Properties.getInstance();
			for (int score : classic) {
				properties.notifyScore(score, false);
			}
			properties.notifyScore(20, true);
			return null;
		});
		List<Integer> all = new ArrayList<Integer>();
		for (int score : classic) {
			all.add(score);
		}
		all.add(20);
		// The twelve scores sorted high to low are 40, 33, 30, 25, 20, 18, 12, 11, 9, 7, 5, 2, so
		// the list keeps the first ten and drops 5 and 2, with the challenge's 20 among those
		// kept.
		Collections.sort(all, Collections.reverseOrder());

		Properties properties = Properties.getInstance();
		assertEquals(all.subList(0, 10), properties.getScores());
		assertEquals(12, properties.getTotalGames());
		assertEquals(40, properties.getBestScore());
		assertEquals(20, properties.getBestChallengeScore());
	}
}
