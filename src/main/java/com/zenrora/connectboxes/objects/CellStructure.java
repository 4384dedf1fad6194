/*
 * Holds the state of a grid of height rows by width columns: a filled flag per cell, plus an
 * intact flag, a falling flag and a float value per column. The constructor only allocates the
 * arrays. initialize() must run before the flags mean anything: it marks every cell filled, every
 * column intact and not falling, and sets every column's value to maxY. Every accessor indexes the
 * arrays directly, so an out-of-range row or column throws ArrayIndexOutOfBoundsException.
 */
package com.zenrora.connectboxes.objects;

public class CellStructure {

	private int width;
	private int height;
	private boolean[][] filledCells;
	private boolean[] isColumnIntact;
	private boolean[] isColumnFalling;
	private float maxY;
	private float[] lastBoxFalling;
	
	public CellStructure(int width, int height, float maxY) {
		this.width = width;
		this.height = height;
		this.maxY = maxY;
		// Indexed [row][column], so a row must be below height and a column below width.
		filledCells = new boolean[height][width];
		isColumnIntact = new boolean[width];
		isColumnFalling = new boolean[width];
		lastBoxFalling = new float[width];
	}
	
	public void initialize() {
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				filledCells[i][j] = true;
			}
		}
		for (int i = 0; i < width; i++) {
			isColumnIntact[i] = true;
		}
		for (int i = 0; i < width; i++) {
			isColumnFalling[i] = false;
		}
		for (int i = 0; i < width; i++) {
			// Each column's value starts at maxY, the same value getMaxY returns.
			lastBoxFalling[i] = maxY;
		}
	}
	
	public boolean isColumnIntact(int columnNr) {
		return isColumnIntact[columnNr];
	}
	
	public void setColumnIntact(int columnNr, boolean isIntact) {
		isColumnIntact[columnNr] = isIntact;
	}
	
	public boolean isFilledCells(int row, int column) {
		return filledCells[row][column];
	}
	
	public void setFilledCells(int row, int column, boolean isFilledCells) {
		filledCells[row][column] = isFilledCells;
	}
	
	public void setColumnFalling(int columnNr, boolean isFalling) {
		isColumnFalling[columnNr] = isFalling;
	}
	
	public boolean isColumnFalling(int columnNr) {
		return isColumnFalling[columnNr];
	}
	
	public void setLastBoxFalling(int columnNr, float value) {
		lastBoxFalling[columnNr] = value;
	}
	
	public float getLastBoxFalling(int columnNr) {
		return lastBoxFalling[columnNr];
	}
	
	public float getMaxY() {
		return maxY;
	}
	
}
