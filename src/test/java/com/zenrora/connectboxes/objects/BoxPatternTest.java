/*
 * Checks that BoxManager offers a random pattern for each box count from 2 to 4, that every
 * BoxPattern fits the board, and that addPattern places each pattern's boxes on an empty board.
 * For the placement check, the test scans the board in row-major order to find the highest row and
 * the leftmost column that hold a box. It then compares that corner against the pattern's cells
 * one by one.
 */
package com.zenrora.connectboxes.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoxPatternTest {

	@Test
	public void everyPatternCountIsOfferedAndFitsTheBoard() {
		for (int count = 2; count <= 4; count++) {
			// Only counts 2 to 4 are asked for, so a pattern with any other count is not checked
			// here.
			assertEquals(count, BoxManager.getInstance().getRandomPattern(count).getBoxCount());
		}
		for (BoxPattern pattern : BoxPattern.values()) {
			assertTrue(pattern + " is too wide", pattern.getWidth() <= 5);
			// The check is strict, so every pattern leaves at least one board row free.
			assertTrue(pattern + " is too high", pattern.getHeight() < Playground.HEIGHT_COUNT);
		}
	}

	/**
	 * Row 0 of a pattern is its top row: addPattern writes boxes[x - i][y + j], and a higher row
	 * index is higher on the screen.
	 */
	@Test
	public void addPatternPlacesTheShapeTopRowFirst() {
		for (BoxPattern pattern : BoxPattern.values()) {
			Box[][] boxes = new Box[Playground.HEIGHT_COUNT][Playground.WIDTH_COUNT];
			BoxManager.getInstance().addPattern(boxes, pattern, BoxColor.GREEN);

			// These start values make the first box found replace both of them: top starts below
			// every row and left starts beyond every column.
			int top = -1;
			int left = Playground.WIDTH_COUNT;
			int placed = 0;
			for (int x = 0; x < Playground.HEIGHT_COUNT; x++) {
				for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
					if (boxes[x][y] != null) {
						placed++;
						top = Math.max(top, x);
						left = Math.min(left, y);
						assertEquals(BoxColor.GREEN, boxes[x][y].getBoxColor());
						assertEquals(Playground.HEIGHTS[x], boxes[x][y].getPosition().y, 0f);
						// The x position is a float sum, so it gets a small tolerance, while y
						// must equal the HEIGHTS entry exactly.
						assertEquals(Playground.START_POS.x + y * Playground.ROW_GAP, boxes[x][y].getPosition().x, 1e-4f);
					}
				}
			}
			// Matching the count rules out stray boxes outside the pattern's bounding box.
			assertEquals(pattern.toString(), pattern.getBoxCount(), placed);
			for (int i = 0; i < pattern.getHeight(); i++) {
				for (int j = 0; j < pattern.getWidth(); j++) {
					if (pattern.getPattern()[i][j]) {
						// Pattern row i maps to board row top - i. For example, a two-row pattern
						// found with top 7 puts its rows 0 and 1 on board rows 7 and 6, and column
						// j goes to left + j.
						assertNotNull(pattern + " " + i + "," + j, boxes[top - i][left + j]);
					} else {
						assertNull(pattern + " " + i + "," + j, boxes[top - i][left + j]);
					}
				}
			}
			BoxUtilities.releaseAllBoxes(boxes);
		}
	}
}
