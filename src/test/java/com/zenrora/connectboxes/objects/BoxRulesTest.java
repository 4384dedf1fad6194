/*
 * Tests BoxManager.fillWithPatterns and the counting and selection in BoxUtilities. The fill test
 * builds 30 boards and finds each same-coloured group once, using groupSize with a seen grid
 * shared across the whole board. It requires every cell to be filled, no group to exceed 4, and
 * the number of multi-box groups to lie between MIN_INITIAL_PATTERNS and MAX_INITIAL_PATTERNS. The
 * other tests start from boardWithoutMoves, where no neighbours match, and create groups by
 * copying a neighbour's colour.
 */
package com.zenrora.connectboxes.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * BoxManager's new boards and BoxUtilities' counting and selection.
 */
public class BoxRulesTest {

	private static final int ROWS = Playground.HEIGHT_COUNT;
	private static final int COLUMNS = Playground.WIDTH_COUNT;

	@Test
	public void aNewBoardIsFullAndItsOnlyMovesAreThePatterns() {
		for (int run = 0; run < 30; run++) {
			Box[][] boxes = new Box[ROWS][COLUMNS];
			BoxManager.getInstance().fillWithPatterns(boxes);

			boolean[][] seen = new boolean[ROWS][COLUMNS];
			int groups = 0;
			for (int x = 0; x < ROWS; x++) {
				for (int y = 0; y < COLUMNS; y++) {
					assertNotNull(boxes[x][y]);
					assertEquals(Playground.HEIGHTS[x], boxes[x][y].getPosition().y, 0f);
					// A cell already seen returns 0, so each group is measured once, at its first
					// cell in row-major order. A lone box gives 1.
					int size = groupSize(boxes, seen, x, y, boxes[x][y].getBoxColor());
					assertTrue("a filler box joins a group of " + size, size <= 4);
					// Only groups of two or more boxes count toward the pattern total.
					groups += size > 1 ? 1 : 0;
				}
			}
			assertTrue("groups: " + groups, groups >= BoxManager.MIN_INITIAL_PATTERNS && groups <= BoxManager.MAX_INITIAL_PATTERNS);
			assertTrue(BoxUtilities.hasEnoughPatterns(boxes, BoxManager.MIN_INITIAL_PATTERNS));
			BoxUtilities.releaseAllBoxes(boxes);
		}
	}

	/**
	 * Flood fill in four directions that returns how many unseen cells of the colour connect to
	 * (x, y) and marks them as seen. It returns 0 when the cell is off the board, already seen or
	 * another colour. It calls getBoxColor on the cell, so the cell must be non-null; the fill
	 * test asserts that before calling it.
	 */
	private int groupSize(Box[][] boxes, boolean[][] seen, int x, int y, BoxColor color) {
		if (x < 0 || y < 0 || x >= ROWS || y >= COLUMNS || seen[x][y] || boxes[x][y].getBoxColor() != color) {
			return 0;
		}
		seen[x][y] = true;
		return 1 + groupSize(boxes, seen, x - 1, y, color) + groupSize(boxes, seen, x + 1, y, color)
				+ groupSize(boxes, seen, x, y - 1, color) + groupSize(boxes, seen, x, y + 1, color);
	}

	/**
	 * No two touching boxes share a colour: (x + 2y) mod 5 differs by 1 or 2 between neighbours.
	 */
	private Box[][] boardWithoutMoves() {
		Box[][] boxes = new Box[ROWS][COLUMNS];
		for (int x = 0; x < ROWS; x++) {
			for (int y = 0; y < COLUMNS; y++) {
				// Needs at least five BoxColor values. For example, (0,0) gets index 0, (1,0) gets
				// 1 and (0,1) gets 2, so both neighbours of (0,0) differ from it.
				boxes[x][y] = new Box(BoxColor.values()[(x + 2 * y) % 5]);
			}
		}
		return boxes;
	}

	@Test
	public void hasEnoughPatternsCountsGroupsOfTouchingBoxes() {
		Box[][] boxes = boardWithoutMoves();
		assertFalse(BoxUtilities.hasEnoughPatterns(boxes, 1));

		// Copying the colour of [0][0] makes one touching pair. [4][3] also has index (4 + 6) % 5
		// = 0, so the two pairs share a colour but stay apart and count as two groups.
		boxes[0][1] = new Box(boxes[0][0].getBoxColor());
		boxes[5][3] = new Box(boxes[4][3].getBoxColor());
		assertTrue(BoxUtilities.hasEnoughPatterns(boxes, 2));
		assertFalse(BoxUtilities.hasEnoughPatterns(boxes, 3));

		// a bigger group is still one group
		boxes[5][4] = new Box(boxes[4][3].getBoxColor());
		assertTrue(BoxUtilities.hasEnoughPatterns(boxes, 2));
		assertFalse(BoxUtilities.hasEnoughPatterns(boxes, 3));
	}

	@Test
	public void aLoopOrRemoveAllSelectsEveryBoxOfTheColourOnce() {
		Box[][] boxes = boardWithoutMoves();
		List<Box> selected = new ArrayList<Box>();
		// With an empty selection there is no colour to spread, and the test requires the list to
		// stay empty.
		BoxUtilities.selectAllSameColouredBoxes(boxes, selected, COLUMNS, ROWS);
		assertTrue(selected.isEmpty());

		selected.add(boxes[0][0]);
		// [3][1] gets index (3 + 2) % 5 = 0, the same as [0][0], so the selection holds two
		// non-touching boxes of one colour.
		selected.add(boxes[3][1]);
		BoxUtilities.selectAllSameColouredBoxes(boxes, selected, COLUMNS, ROWS);
		List<Box> sameColour = new ArrayList<Box>();
		BoxUtilities.selectAllSameColor(boxes, sameColour, boxes[0][0].getBoxColor());
		assertEquals(sameColour.size(), selected.size());
		assertTrue(selected.containsAll(sameColour));
		// Counting by hand shows sameColour holds each box of the colour exactly once. Together
		// with equal sizes and containsAll, this means selected also holds each one exactly once.
		int expected = 0;
		for (Box[] row : boxes) {
			for (Box box : row) {
				expected += box.hasSameColor(boxes[0][0]) ? 1 : 0;
			}
		}
		assertEquals(expected, sameColour.size());
	}
}
