/*
 * Each constant keeps its grid of cells and the number of true cells, counted once in the
 * constructor. Width comes from the first row, so every row of a grid must be as long as the
 * first.
 */
package com.zenrora.connectboxes.objects;

/**
 * Shapes of same-coloured boxes that BoxManager places on a new board. Row 0 of a pattern is its
 * top row; a false cell is left for the filler boxes.
 */
public enum BoxPattern {
	TWO_HORIZONTAL(new boolean[][] {
			{true, true}}),
	TWO_VERTICAL(new boolean[][] {
			{true},
			{true}}),
	THREE_HORIZONTAL(new boolean[][] {
			{true, true, true}}),
	THREE_VERTICAL(new boolean[][] {
			{true},
			{true},
			{true}}),
	THREE_CORNER(new boolean[][] {
			{true, false},
			{true, true}}),
	FOUR_SQUARE(new boolean[][] {
			{true, true},
			{true, true}}),
	FOUR_HORIZONTAL(new boolean[][] {
			{true, true, true, true}}),
	FOUR_CORNER(new boolean[][] {
			{true, false, false},
			{true, true, true}}),
	FOUR_STEP(new boolean[][] {
			{false, true, true},
			{true, true, false}});

	private final boolean[][] pattern;
	private final int boxCount;

	private BoxPattern(boolean[][] pattern) {
		this.pattern = pattern;
		// Example: FOUR_STEP has rows {false, true, true} and {true, true, false}, four true
		// cells, so boxCount is 4.
		int count = 0;
		for (boolean[] row : pattern) {
			for (boolean cell : row) {
				if (cell) {
					count++;
				}
			}
		}
		this.boxCount = count;
	}

	/**
	 * The pattern as [row][column], top row first.
	 */
	public boolean[][] getPattern() {
		// Returns the enum's own array, so a caller writing into it changes the pattern for all
		// later uses.
		return pattern;
	}

	public int getWidth() {
		return pattern[0].length;
	}

	public int getHeight() {
		return pattern.length;
	}

	public int getBoxCount() {
		return boxCount;
	}
}
