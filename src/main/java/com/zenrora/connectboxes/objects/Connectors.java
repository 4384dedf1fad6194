/*
 * Draws the links between adjacent grid cells in a single color. horizontals[row][col] marks a
 * link between col and col+1 in one row, and verticals[row][col] a link between row and row+1 in
 * one column. The setters take the two cells' coordinates in either order and store the link at
 * the smaller index. draw maps indices to world units through the start offsets and the gaps, then
 * to pixels through pixelsInUnit, which resize must set first.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class Connectors extends GameObject {

	public static final float COLUMN_GAP = 1.45f; 
	public static final float ROW_GAP = 1.45f;
	/**
	 * World-unit origin of the horizontal grid; START_V below is the origin of the vertical grid.
	 */
	private static final Vector2 START_H = new Vector2(1.375f, 2.88125f);
	private static final Vector2 START_V = new Vector2(1.28125f, 2.975f);

	private boolean[][] horizontals;
	private boolean[][] verticals;
	
	private BoxColor color;

	private int w;
	private int h;

	private float xV;
	private float yV;
	private float xH;
	private float yH;

	public Connectors() {
		size = ObjectSize.CONNECTOR.getSize();
		w = Playground.WIDTH_COUNT;
		h = Playground.HEIGHT_COUNT;
		// Horizontal links have one column fewer than the grid, and vertical links one row fewer.
		horizontals = new boolean[h][w - 1];
		verticals = new boolean[h - 1][w];

		xV = START_V.x;
		yV = START_V.y;
		xH = START_H.x;
		yH = START_H.y;
	}

	public Connectors(int w, int h, float xV, float yV, float xH, float yH) {
		size = ObjectSize.CONNECTOR.getSize();
		this.w = w;
		this.h = h;
		Log.showDebugInfo("Connectors", "width: " + this.w + ", height: " + this.h);
		horizontals = new boolean[h][w - 1];
		verticals = new boolean[h - 1][w];
		this.xV = xV;
		this.yV = yV;
		this.xH = xH;
		this.yH = yH;
	}

	@Override
	public void update(float delta) {
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w - 1; j++) {
				if (horizontals[i][j]) {
					// Example: j = 2 gives x = 1.375 + 2 * 1.45 = 4.275 world units.
					drawHorizontalConnector(batch, xH + j * COLUMN_GAP, yH + i * ROW_GAP);
				}
			}
		}
		for (int i = 0; i < h - 1; i++) {
			for (int j = 0; j < w; j++) {
				if (verticals[i][j]) {
					drawVerticalConnector(batch, xV + j * COLUMN_GAP, yV + i * ROW_GAP);
				}
			}
		}
	}
	
	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		// Converts size to whole pixels, truncating; draw uses these values, so resize must run
		// before it.
		this.width = (int) (size.x * pixelsInUnit);
		this.height = (int) (size.y * pixelsInUnit);
	}
	
	public void drawVerticalConnector(Batch batch, float xV, float yV) {
		batch.draw(texture, xV * pixelsInUnit, yV * pixelsInUnit, width, height);
	}

	public void drawHorizontalConnector(Batch batch, float xH, float yH) {
		// The same texture is rotated by -90 degrees about (width/2, width/2) to lie horizontally.
		batch.draw(texture, xH * pixelsInUnit, yH * pixelsInUnit, width / 2, width / 2, width, height, 1f, 1f, -90);
	}

	public void setHorizontalConnector(int i, int j, int tmp_i, int tmp_j) {
		// Keeps the smaller row and column, so the cells (3,4) and (3,3) both address
		// horizontals[3][3].
		i = i <= tmp_i ? i : tmp_i;
		j = j <= tmp_j ? j : tmp_j;
		horizontals[i][j] = true;
	}

	public void removeHorizontalConnector(int i, int j, int tmp_i, int tmp_j) {
		i = i <= tmp_i ? i : tmp_i;
		j = j <= tmp_j ? j : tmp_j;
		horizontals[i][j] = false;
	}

	public void setVerticalConnector(int i, int j, int tmp_i, int tmp_j) {
		i = i <= tmp_i ? i : tmp_i;
		j = j <= tmp_j ? j : tmp_j;
		verticals[i][j] = true;
	}

	public void removeVerticalConnector(int i, int j, int tmp_i, int tmp_j) {
		i = i <= tmp_i ? i : tmp_i;
		j = j <= tmp_j ? j : tmp_j;
		verticals[i][j] = false;
	}

	/**
	 * Clears a link only when the second cell is a direct neighbour of the first; the bounds
	 * checks and equality tests make any other pair a no-op.
	 */
	public void removeConnector(int i, int j, int tmp_i, int tmp_j) {
		if (j > 0 && tmp_i == i && tmp_j == j - 1) {
			removeHorizontalConnector(i, j, tmp_i, tmp_j);
		}
		if (j < w - 1 && tmp_i == i && tmp_j == j + 1) {
			removeHorizontalConnector(i, j, tmp_i, tmp_j);
		}
		if (i < h - 1 && tmp_j == j && tmp_i == i + 1) {
			removeVerticalConnector(i, j, tmp_i, tmp_j);
		}
		if (i > 0 && tmp_j == j && tmp_i == i - 1) {
			removeVerticalConnector(i, j, tmp_i, tmp_j);
		}
	}

	@Override
	public void clear() {
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w - 1; j++) {
				horizontals[i][j] = false;
			}
		}
		for (int i = 0; i < h - 1; i++) {
			for (int j = 0; j < w; j++) {
				verticals[i][j] = false;
			}
		}
	}

	/**
	 * A color outside these five leaves the texture unchanged.
	 */
	public void setTexture(BoxColor color) {
		if (color == BoxColor.BLUE) {
			texture = Assets.blueConnector;
		} else if (color == BoxColor.GREEN) {
			texture = Assets.greenConnector;
		} else if (color == BoxColor.RED) {
			texture = Assets.redConnector;
		} else if (color == BoxColor.YELLOW) {
			texture = Assets.yellowConnector;
		} else if (color == BoxColor.PINK) {
			texture = Assets.pinkConnector;
		}
	}

	public BoxColor getConnectorColor() {
		return color;
	}

	/**
	 * Stores the color and swaps in the matching texture, so draw uses it from then on.
	 */
	public void setConnectorColor(BoxColor color) {
		this.color = color;
		setTexture(color);
	}

}
