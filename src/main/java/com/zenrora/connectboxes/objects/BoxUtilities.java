/*
 * Static helpers for the box grid: debug printing and height checks, counting same-colored groups,
 * bulk release to the BoxManager pool, color selection and an FPS overlay. Grids are indexed
 * boxes[row][column], and rows are matched against Playground.HEIGHTS. Group counting scans the
 * grid once with a shared checked array, while crawlPattern and hasSameColor recurse into
 * same-colored neighbours. Release helpers hand each box to BoxManager.releaseBox, and the grid
 * versions also null the cell so it is not released twice.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.libgdxextension.AbstractGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class BoxUtilities {
	
	/**
	 * Position in playground units, multiplied by pixelsInUnit when drawn.
	 */
	private static final Vector2 FPS_LOC = new Vector2(3.4f, 0.5f);

	/**
	 * Prints from the highest row index down to 0; a falling box shows its landing y and an F
	 * suffix instead of its current y.
	 */
	public static void drawBoxes(Box[][] boxes) {
		StringBuilder sb = new StringBuilder();
		
		for (int x = Playground.HEIGHT_COUNT - 1; x >= 0; x--) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				if(boxes[x][y] == null) {
					sb.append("null \t p:null \t");
				} else {
					if(boxes[x][y].isFalling()) {
						sb.append(boxes[x][y].getBoxColor().toString()+"\t"+getPosString(boxes[x][y].getPosition(),boxes[x][y].getFallPosition())+"\t");
					}	
					else {
						sb.append(boxes[x][y].getBoxColor().toString()+"\t"+getPosString(boxes[x][y].getPosition())+"\t");
					}
						
				}
			}
			sb.append("\n");
		}
		Gdx.app.log(BoxManager.class.getSimpleName(), "boxes: \n"+sb.toString());
	}
	
	
	public static String getPosString(Vector2 pos) {
		// Rounds to two decimals: (1.234, 5.678) prints as [1.23:5.68].
		return "["+(Math.round(pos.x*100d)/100d)+":"+(Math.round(pos.y*100d)/100d)+"]";
	}
	
	public static String getPosString(Vector2 pos, float fallPos) {
		return "["+(Math.round(pos.x*100d)/100d)+":"+(Math.round(fallPos*100d)/100d)+"]F";
	}
	
	/**
	 * Every cell must hold a box, since checkY reads it without a null test.
	 */
	public static void checkBoxes(Box[][] boxes) {
		for (int x = Playground.HEIGHT_COUNT - 1; x >= 0; x--) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				
				if (!checkY(boxes, x, y)) {
					Gdx.app.log(BoxManager.class.getSimpleName(), 
						"checkboxes: \n ---- ERROR -----  Box x:"+
							x+", y:"+y+" height is wrong!");
				}
			}
		}
	}
	
	private static boolean checkY(Box boxes[][], int x, int y) {
		float posY;
		boolean result;
		// A falling box is judged by where it will land, any other box by its current y; the test
		// is exact float equality with HEIGHTS[x].
		if(boxes[x][y].isFalling())
			posY = boxes[x][y].getFallPosition();
		else
			posY = boxes[x][y].getPosition().y;
		
		if (posY == Playground.HEIGHTS[x]) {
			result = true;
		} else {
			Gdx.app.log(BoxManager.class.getSimpleName(), "checkY: Box x:"+
				x+", y:"+y+" posY should be "+Playground.HEIGHTS[x]+
				" but is "+posY);
			result = false;
		}
		return result;
	}
	
	public static BoxColor getColorWithPattern(Box[][] boxes, int x, int y) {
		BoxColor left, right;
		// Returns a same-row neighbour's color: with both neighbours present each wins half the
		// time, with one present that one, and null only in a one-column row. Both neighbours must
		// be non-null boxes.
		if(y-1 >= 0)
			left = boxes[x][y-1].getBoxColor();
		else
			left = null;
		if (y+1 < boxes[0].length)
			right = boxes[x][y+1].getBoxColor();
		else
			right = null;
		
		//taking greater probability for left color
		if (left != null) {
			if (right == null)
				right = left;
			else {
				// The empty statement keeps right when the draw is 0.5 or more; otherwise left
				// replaces it.
				if (Math.random() >= 0.5)
					;
				else right = left;
			}
		}
		
		return right;
	}
	
	/**
	 * For each unchecked cell, every still-unchecked neighbour of the same color floods that group
	 * via crawlPattern and adds one to the count. Every cell must be non-null. Example: if the
	 * only touching same-colored cells are two separate pairs, the count is 2.
	 */
	public static boolean hasEnoughPatterns(Box[][] boxes, int targetCount) {
		boolean enough = true, hasSame;
		int patternCount=0;
		boolean[][] checked = new boolean[Playground.HEIGHT_COUNT][Playground.WIDTH_COUNT];
		for (int x = 0; x < Playground.HEIGHT_COUNT; x++) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				if (!checked[x][y]) {
					checked[x][y] = true;
					
					if(x > 0 && !checked[x-1][y]) {
						hasSame = (boxes[x-1][y].hasSameColor(boxes[x][y]));
						if (hasSame) {
							crawlPattern(boxes, checked, x, y);
							patternCount++;
						}
						
					}
						
					if(x < boxes.length-1 && !checked[x+1][y]) {
						hasSame = (boxes[x+1][y].hasSameColor(boxes[x][y]));
						if (hasSame) {
							crawlPattern(boxes, checked, x, y);
							patternCount++;
						}
					}
					
					if(y > 0 && !checked[x][y-1]) {
						hasSame = (boxes[x][y-1].hasSameColor(boxes[x][y]));
						if (hasSame) {
							crawlPattern(boxes, checked, x, y);
							patternCount++;
						}
					}
					
					if(y < boxes[0].length-1 && !checked[x][y+1]) {
						hasSame = (boxes[x][y+1].hasSameColor(boxes[x][y]));
						if (hasSame) {
							crawlPattern(boxes, checked, x, y);
							patternCount++;
						}
					}
				}
			}
		}
		if(AbstractGame.DEBUG_MODE)	
			Gdx.app.log("BoxManager hasEnoughPatterns", "PatternCount:"+patternCount);
		// Fewer groups than targetCount yields false.
		if (patternCount < targetCount) {
			enough = false;
		}
		
		return enough;
	}
	
	private static void crawlPattern(Box[][] boxes, boolean[][] checked, int x, int y) {
		// Depth-first flood from (x, y); the first three directions skip checked cells, while the
		// rightward step is tried whenever a column exists and hasSameColor decides by color
		// alone.
		if(x > 0 && !checked[x-1][y]) 
			hasSameColor(boxes, checked, x, y, x - 1, y);
		
		if(x < boxes.length-1 && !checked[x+1][y])
			hasSameColor(boxes, checked, x, y, x + 1, y);
		
		if(y > 0 && !checked[x][y-1])
			hasSameColor(boxes, checked, x, y, x, y - 1);
		
		if(y < boxes[0].length-1)
			hasSameColor(boxes, checked, x, y, x, y + 1);
	}

	private static void hasSameColor(Box[][]boxes, boolean[][]checked,int x1,int y1,int x2,int y2) {
		// Marks the second cell before recursing, so the checked tests keep the flood from coming
		// back to it.
		if (boxes[x2][y2].hasSameColor(boxes[x1][y1])) {
			checked[x2][y2] = true;
			crawlPattern(boxes, checked, x2, y2);
		}
	}
	
	public static void releaseAllBoxes(Box[][] boxes) {
		// Uses the Playground dimensions; the overload below takes them as arguments.
		for (int x = 0; x < Playground.HEIGHT_COUNT; x++) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				if (boxes[x][y] != null) {
					BoxManager.getInstance().releaseBox(boxes[x][y]);
					boxes[x][y] = null;
				}
			}
		}
	}
	
	public static void releaseAllBoxes(Box[][] boxes, int width, int height) {
		// height bounds rows and width bounds columns, matching boxes[row][column].
		for (int x = 0; x < height; x++) {
			for (int y = 0; y < (width); y++) {
				if (boxes[x][y] != null) {
					BoxManager.getInstance().releaseBox(boxes[x][y]);
					boxes[x][y] = null;
				}
			}
		}
	}

	public static boolean checkFalling(boolean isFalling, CellStructure structure, int j) {
		// True when not falling; otherwise true only if column j of the structure is intact.
		return !isFalling || structure.isColumnIntact(j);
	}
	
	/**
	 * Selects all boxes with the color of the first connected box in order to remove them
	 * 
	 * @param boxes - Play area
	 */
	public static void selectAllSameColouredBoxes(Box[][] boxes, List<Box> connectedBoxes, int width, int height) {
		
		if(connectedBoxes.size() < 1) 
			return;
		
		// The first box's color decides, and boxes already in the list are not added again.
		// Example: with one RED box connected, every other RED box in the width-by-height area is
		// appended. Every cell in that area must be non-null.
		BoxColor color = connectedBoxes.get(0).getBoxColor();
			if (color != null) {
				if(AbstractGame.DEBUG_MODE)
					Gdx.app.log("Finish connecting", "Selecting all "+color+" boxes");
					for (int x = 0; x < height; x++) {
						for (int y = 0; y < width; y++) {
							if (boxes[x][y].getBoxColor() == color && !connectedBoxes.contains(boxes[x][y])) {
								connectedBoxes.add(boxes[x][y]);
							}
						}
					}
			} else {
				return;
			}
		
		if(AbstractGame.DEBUG_MODE)
			Gdx.app.log("Finish connecting", "Will be removing "+connectedBoxes.size()+" boxes");
	}
	
	public BoxColor getMostPopularColor(Box[][] boxes) {
		// Counts each color over the full grid; ties go to the first color in blue, red, green,
		// yellow, pink order, so equal counts return BLUE.
		int blue = 0, red = 0, green = 0, yellow = 0, pink = 0;
		for (int x = 0; x < Playground.HEIGHT_COUNT; x++) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				BoxColor color = boxes[x][y].getBoxColor();
				if (color == BoxColor.BLUE)
					blue++;
				else if (color == BoxColor.RED)
					red++;
				else if (color == BoxColor.GREEN)
					green++;
				else if (color == BoxColor.YELLOW)
					yellow++;
				else if (color == BoxColor.PINK)
					pink++;
				
				
			}
		}
		if (blue >= red && blue >= green && blue >= yellow && blue >= pink) {
			return BoxColor.BLUE;
		} else if (red >= blue && red >= green && red >= yellow && red >= pink) {
			return BoxColor.RED;
		} else if (green >= blue && green >= red && green >= yellow && green >= pink) {
			return BoxColor.GREEN;
		} else if (yellow >= blue && yellow >= red && yellow >= green && yellow >= pink) {
			return BoxColor.YELLOW;
		} else if (pink >= blue && pink >= red && pink >= green && pink >= yellow) {
			return BoxColor.PINK;
		} else return null;
	}
	
	/**
	 * Selects all boxes with particular color
	 * 
	 * @param color
	 */
	public static void selectAllSameColor(Box[][] boxes, List<Box> connectedBoxes, BoxColor color) {
		// Appends every box of the given color over the full Playground size, skipping boxes
		// already listed.
		for (int x = 0; x < Playground.HEIGHT_COUNT; x++) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y++) {
				if(boxes[x][y].getBoxColor() == color)
					if(!connectedBoxes.contains(boxes[x][y])) {
						connectedBoxes.add(boxes[x][y]);
					}
			}
		}
	}
	
	public static void clearBoxes(List<Box> connectedBoxes) {
		// Returns each listed box to the pool, but the list and any grid cells holding these boxes
		// still reference them afterwards.
		for (Box box: connectedBoxes) {
			BoxManager.getInstance().releaseBox(box);
		}
	}
	
	public static void clearAndReleaseBoxes(Box[][] boxes, int width, int height) {
		for (int x = 0; x < (height); x++) {
			for (int y = 0; y < (width); y++) {
				if (boxes[x][y] != null) {
					BoxManager.getInstance().releaseBox(boxes[x][y]);
					boxes[x][y] = null;
				}
			}
		}
	}

	public static void showFPS(Batch batch, int pixelsInUnit, float width, float scale) {
		
		// Draws the current frames per second at FPS_LOC converted to pixels, with width passed on
		// to the font helper.
		Assets.drawFont48(batch, "FPS: "+Gdx.graphics.getFramesPerSecond(), 
				FPS_LOC.x*pixelsInUnit, FPS_LOC.y*pixelsInUnit, width);
	}
}
