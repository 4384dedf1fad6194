/*
 * Holds a grid of boxes indexed [row][column], the connectors drawn between them, and the state of
 * a chain the player is building. startConnecting begins a chain: it records the first box and
 * sets the connector color. isAdjacentLastBox then tests each next cell against lastBoxI and
 * lastBoxJ and lays a connector when they touch, and finishConnecting ends the chain. fallBoxes
 * closes the gaps left by chain boxes column by column and passes each column's gap count to
 * fallNewBoxes, which is an empty hook for subclasses.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlayground extends GameObject {
	
	protected boolean isLoop;
	
	protected int width;
	protected int height;
	
	protected CellStructure structure;
	protected Connectors connectors;
	protected Box[][] boxes;
	
	protected boolean isConnecting;
	/**
	 * Row and column of the last box in the chain; isAdjacentLastBox reads them but never changes
	 * them, so the caller must keep them current.
	 */
	protected int lastBoxI;
	protected int lastBoxJ;
	protected List<Box> connectedBoxes = new ArrayList<Box>();
	
	public void initialize() {
		structure.initialize();
	}

	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		
		connectors.resize(pixelsInUnit);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Connectors go into the batch first so the boxes drawn after them sit on top.
		connectors.draw(batch, parentAlpha);
		for (int x = 0; x < height; x++) {
			for (int y = 0; y < width; y++) {
				// Empty cells hold null and are skipped.
				if (boxes[x][y] != null) {
					boxes[x][y].draw(batch, parentAlpha);
				}
			}
		}
	}
	
	public void startConnecting(Box box) {
		isConnecting = true;
		connectedBoxes.add(box);
		connectors.setConnectorColor(box.getBoxColor());
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Start connecting", "start connecting method");
			Gdx.app.log("Start", "connecting method start ");
		}
	}

	/**
	 * Clears only the flag; connectedBoxes keeps its contents.
	 */
	public void finishConnecting() {
		isConnecting = false;
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Finish connecting", "total connected boxes: " + connectedBoxes.size());
		}
	}
	
	/**
	 * Returns true when (i, j) shares a side with the last box, and in that case also lays a
	 * horizontal or vertical connector between them; diagonal cells, the last cell itself and
	 * cells further away return false. The edge guards keep the neighbour inside the grid, e.g.
	 * with lastBoxJ 0 the left test is skipped.
	 */
	public boolean isAdjacentLastBox(int i, int j) {
		boolean isAdjacent = true;
		// comparing to the previous box on the LEFT
		if (lastBoxJ > 0 && i == lastBoxI && j == lastBoxJ - 1) {
			connectors.setHorizontalConnector(lastBoxI, lastBoxJ, i, j);
			// comparing to the previous box on the RIGHT
		} else if (lastBoxJ < width - 1 && i == lastBoxI && j == lastBoxJ + 1) {
			connectors.setHorizontalConnector(lastBoxI, lastBoxJ, i, j);
			// comparing to the previous box at the TOP
		} else if (lastBoxI < height - 1 && j == lastBoxJ && i == lastBoxI + 1) {
			connectors.setVerticalConnector(lastBoxI, lastBoxJ, i, j);
			// comparing to the previous box at the BOTTOM
		} else if (lastBoxI > 0 && j == lastBoxJ && i == lastBoxI - 1) {
			connectors.setVerticalConnector(lastBoxI, lastBoxJ, i, j);
		} else {
			isAdjacent = false;
		}
		
		return isAdjacent;
	}
	
	/**
	 * Scans each column from row 0 upward and counts chain boxes in rowFall; each later non-null
	 * box falls by fallHeights[rowFall - 1] and moves down rowFall rows. Example: with chain boxes
	 * in rows 1 and 2 of a column, the box in row 3 falls fallHeights[1] into row 1. fallHeights
	 * needs at least as many entries as the most chain boxes in one column.
	 */
	protected void fallBoxes(List<Box> connectedBoxes, float[] fallHeights) {
		int rowFall = 0;
		boolean isFalling = false;
		
		for (int j = 0; j < width; j++) {
			for (int i = 0; i < height; i++) {
				if (connectedBoxes.contains(boxes[i][j])) {
					isFalling = true;
					rowFall++;
				} else if (isFalling && boxes[i][j] != null) {
					boxes[i][j].fall(fallHeights[rowFall - 1]);
					boxes[i - rowFall][j] = boxes[i][j];
				}
			}
			if (rowFall > 0) {
				fallNewBoxes(j, rowFall, fallHeights[rowFall - 1]);
			}
			// Reset per column so gaps in one column do not shift boxes in the next.
			isFalling = false;
			rowFall = 0;
		}
	}
	
	/**
	 * Called once for each column that lost boxes; empty here.
	 */
	protected void fallNewBoxes(int column, int count, float fallDistance) {}
	
}
