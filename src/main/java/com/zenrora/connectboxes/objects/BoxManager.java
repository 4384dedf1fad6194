/*
 * Pools Box objects per color and fills a fresh playground grid with them. One shared instance,
 * set up lazily through getInstance, keeps a free list and a processed (in-use) list for each of
 * five colors. getFreeBox moves a box from free to processed, creating a new one when the free
 * list is empty, and releaseBox moves it back. fillWithPatterns first stamps a few random
 * same-colored patterns, each in a different color, then fills every empty cell with a color
 * unlike its already placed orthogonal neighbours. colorsToUse is shared scratch state that these
 * steps reset and narrow in turn, so their call order matters.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoxManager {

	/**
	 * Target group count handed to hasEnoughPatterns after a fill.
	 */
	public static final int MIN_PATTERNS = 2;
	/**
	 * Lower bound of patterns stamped per fill; getNumberOfPatterns adds 0 or 1, giving 3 or 4.
	 */
	public static final int MIN_INITIAL_PATTERNS = 3;
	public static final int MAX_INITIAL_PATTERNS = 4;
	
	/**
	 * Read as cumulative thresholds by getRandomPatternByProbability: a draw up to 0.5 picks a
	 * two-box pattern, up to 0.8 a three-box one, anything higher a four-box one.
	 */
	public static final float TWO_BOX_PATTERN_PROB = 0.5f;
	public static final float THREE_BOX_PATTERN_PROB = 0.3f;
	public static final float FOUR_BOX_PATTERN_PROB = 0.2f;

	/**
	 * Built eagerly, but its pools and pattern groups stay empty until initialize runs, which
	 * getInstance triggers on first use.
	 */
	public static final BoxManager INSTANCE = new BoxManager();
	
	private static final int INITIAL_BOX_COUNT = 15;

	/**
	 * Set at the end of initialize; getInstance reads it to decide whether setup is still needed.
	 */
	private static boolean isIntitialized;
	
	private final Random r = new Random();
	
	/**
	 * Last scale passed to resize; the private getFreeBox applies it to boxes created on demand so
	 * they match pooled ones.
	 */
	private float pixelsInUnit;

	private final BoxPattern[] patterns = BoxPattern.values();
	
	/**
	 * Candidate colors for the next random pick; initializeColors refills it and removeColor
	 * narrows it.
	 */
	private final List<BoxColor> colorsToUse = new ArrayList<BoxColor>();

	/**
	 * Patterns grouped by box count, filled in initialize and drawn from by getRandomPattern(int).
	 */
	private final List<BoxPattern> twoPatterns = new ArrayList<BoxPattern>();
	private final List<BoxPattern> threePatterns = new ArrayList<BoxPattern>();
	private final List<BoxPattern> fourPatterns = new ArrayList<BoxPattern>();

	/**
	 * Free pools, each preloaded with INITIAL_BOX_COUNT boxes; getFreeBox takes from the front and
	 * releaseBox appends.
	 */
	private final List<Box> freeBlueBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> freeRedBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> freeGreenBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> freeYellowBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> freePinkBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);

	/**
	 * Boxes currently handed out; releaseBox removes a box from here before returning it to the
	 * matching free list.
	 */
	private final List<Box> processedBlueBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> processedRedBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> processedGreenBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> processedYellowBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);
	private final List<Box> processedPinkBoxes = new ArrayList<Box>(INITIAL_BOX_COUNT);

	private BoxManager() {
	}
	
	public void initialize() {
		// Patterns whose box count is not 2, 3 or 4 join no group, so only getRandomPattern() can
		// return them.
		for (BoxPattern p : patterns) {
			if (p.getBoxCount() == 2) {
				twoPatterns.add(p);
			} else if (p.getBoxCount() == 3) {
				threePatterns.add(p);
			} else if (p.getBoxCount() == 4) {
				fourPatterns.add(p);
			}
		}
		
		// Preloads 15 boxes of each color, 75 in all.
		for (int i = 0; i < INITIAL_BOX_COUNT; i ++) {
			freeBlueBoxes.add(new Box(BoxColor.BLUE));
			freeRedBoxes.add(new Box(BoxColor.RED));
			freeGreenBoxes.add(new Box(BoxColor.GREEN));
			freeYellowBoxes.add(new Box(BoxColor.YELLOW));
			freePinkBoxes.add(new Box(BoxColor.PINK));
		}
		
		initializeColors();
		
		isIntitialized = true;
	}

	public void initializeColors() {
		// The contains check keeps each color in the list once, so repeated calls only restore
		// colors removed since the last call.
		for (BoxColor color : BoxColor.values()) {
			if (!colorsToUse.contains(color))
				this.colorsToUse.add(color);
		}
	}
	
	public void removeColor(BoxColor color) {
		// Removing a color that is not in the list does nothing.
		if (this.colorsToUse.contains(color))
			this.colorsToUse.remove(color);
	}

	/**
	 * Resize all boxes as playground is resized
	 * 
	 * @param pixelsInUnit
	 */
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		
		for (Box b : freeBlueBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : freeRedBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : freeGreenBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : freeYellowBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : freePinkBoxes) {
			b.resize(pixelsInUnit);
		}
		// Processed boxes are resized too, so boxes already on the board follow the new scale.
		for (Box b : processedBlueBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : processedRedBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : processedGreenBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : processedYellowBoxes) {
			b.resize(pixelsInUnit);
		}
		for (Box b : processedPinkBoxes) {
			b.resize(pixelsInUnit);
		}
	}
	/**
	 * 
	 * @param boxes Boxes on the playground
	 */
	public void fillWithPatterns(Box[][] boxes) {
		BoxPattern pattern;
		BoxColor color;
		
		int patternCount = getNumberOfPatterns();
		
		// Each pattern's color is removed right after it is drawn, so the 3 or 4 patterns all get
		// different colors from the full set.
		initializeColors();
		
		for (int nr = 1; nr <= patternCount; nr ++) { // add patterns
			color = BoxColor.getRandomBoxColor(colorsToUse);
			removeColor(color);
			pattern = getRandomPatternByProbability();
			Log.showDebugInfo("BoxManager fillWithPatterns", 
					"color: "+color.toString()+", count: "+pattern.getBoxCount());
			addPattern(boxes, pattern, color);
		}
		
		// Restores every color after the pattern loop narrowed the list.
		initializeColors();
		
		// Walks rows by index and columns left to right; cells filled earlier in the walk count as
		// neighbours for later ones, so the order shapes the resulting colors.
		for (int x = 0; x < Playground.HEIGHT_COUNT; x += 1) {
			for (int y = 0; y < Playground.WIDTH_COUNT; y += 1) {
				if (boxes[x][y] == null) {
					fillBoxes(boxes, x, y, Playground.START_POS.x, Playground.HEIGHTS[x]);
				}
					
			}
		}
		
		// Logs any box whose vertical position does not match its row height, then logs the group
		// count.
		BoxUtilities.checkBoxes(boxes);
		Log.showDebugInfo("BoxManager", "hasEnoughPatterns");
		BoxUtilities.hasEnoughPatterns(boxes, MIN_PATTERNS);
		if (AbstractGame.DEBUG_MODE) {
			BoxUtilities.drawBoxes(boxes);
		}
			
	}

	public void fillBoxes(Box[][] boxes, int x, int y, float startPosX, float startPosY) {
		initializeColors();
		// Each existing orthogonal neighbour's color is struck from a freshly reset list; e.g.
		// with BLUE to the left and RED below, the new box is drawn from the other three colors.
		if (x > 0 && boxes[x-1][y] != null) {
			removeColor(boxes[x-1][y].getBoxColor());
		}
		if (x < boxes.length-1 && boxes[x+1][y] != null) {
			removeColor(boxes[x+1][y].getBoxColor());
		}
		if (y > 0 && boxes[x][y-1] != null) {
			removeColor(boxes[x][y-1].getBoxColor());
		}
		if (y < boxes[0].length-1 && boxes[x][y+1] != null) {
			removeColor(boxes[x][y+1].getBoxColor());
		}
		// Screen x is startPosX plus column y times ROW_GAP, and screen y is the given row height.
		boxes[x][y] = BoxManager.getInstance().getFreeBox(
				BoxColor.getRandomBoxColor(colorsToUse),
				new Vector2(startPosX+(y*Playground.ROW_GAP), startPosY));
	}
	
	/**
	 * Returns null for any color other than the five handled here.
	 */
	public Box getFreeBox(BoxColor color) {
		Box box = null;
		if (color == BoxColor.BLUE) {
			box = getFreeBox(color, freeBlueBoxes, processedBlueBoxes);
		} else if  (color == BoxColor.RED) {
			box = getFreeBox(color, freeRedBoxes, processedRedBoxes);
		} else if (color == BoxColor.GREEN) {
			box = getFreeBox(color, freeGreenBoxes, processedGreenBoxes);
		} else if (color == BoxColor.YELLOW) {
			box = getFreeBox(color, freeYellowBoxes, processedYellowBoxes);
		} else if (color == BoxColor.PINK) {
			box = getFreeBox(color, freePinkBoxes, processedPinkBoxes);
		}
		return box;
	}
	
	public Box getFreeBox(BoxColor color, Vector2 position) {
		Box box = getFreeBox(color);
		box.setPosition(position);
		return box;
	}
	
	private Box getFreeBox(BoxColor color, List<Box> freeBoxes, List<Box> processedBoxes) {
		Box box;
		// An empty pool grows on demand: the new box is scaled with the last pixelsInUnit instead
		// of being preloaded. A reused box is re-enabled first.
		if (!freeBoxes.isEmpty()) {
			box = freeBoxes.remove(0);
			box.enableBox();
		} else {
			Log.showDebugInfo("Boxmanager getFreeBox()", "Creating new Box object "+color.toString());
			box = new Box(color);
			box.resize(this.pixelsInUnit);
		}
		// Only logs, in debug mode, if the box is already recorded as processed; the add below
		// happens either way.
		chkBox(box, processedBoxes, false);
		processedBoxes.add(box);
		return box;
	}
	
	public void chkBox(Box box, List<Box> boxes, boolean release) {
		// Diagnostic only: in debug mode it logs when the box is already in the given list, with
		// release choosing the free or processed wording. It changes no state.
		if (boxes.contains(box) && AbstractGame.DEBUG_MODE) {
			if (release) {
				Gdx.app.log("ERROR", "Box " + box.getBoxColor()+" already exists in a list of free boxes!!!");		
			} else {
				Gdx.app.log("ERROR", "Box " + box.getBoxColor()+" already exists in a list of processed boxes!!!");
			}
		}
	}
	/**
	 * Release box
	 * 
	 * @param box
	 */
	public void releaseBox(Box box) {
		Log.showDebugInfo("releaseBox", "Releasing Box " + box.getBoxColor());
		// Disables the box, moves it from its color's processed list to the end of the free list,
		// and lets a later getFreeBox for that color return it again. The chkBox calls log if it
		// was listed twice or is already free.
		box.disableBox();
		if (box.getBoxColor() == BoxColor.BLUE) {
			processedBlueBoxes.remove(box);
			chkBox(box, processedBlueBoxes, false);
			chkBox(box, freeBlueBoxes, true);
			freeBlueBoxes.add(box);
		} else if (box.getBoxColor() == BoxColor.RED) {
			processedRedBoxes.remove(box);
			chkBox(box, processedRedBoxes, false);
			chkBox(box, freeRedBoxes, true);
			freeRedBoxes.add(box);
		} else if (box.getBoxColor() == BoxColor.GREEN) {
			processedGreenBoxes.remove(box);
			chkBox(box, processedGreenBoxes, false);
			chkBox(box, freeGreenBoxes, true);
			freeGreenBoxes.add(box);
		} else if (box.getBoxColor() == BoxColor.YELLOW) {
			processedYellowBoxes.remove(box);
			chkBox(box, processedYellowBoxes, false);
			chkBox(box, freeYellowBoxes, true);
			freeYellowBoxes.add(box);
		} else if (box.getBoxColor() == BoxColor.PINK) {
			processedPinkBoxes.remove(box);
			chkBox(box, processedPinkBoxes, false);
			chkBox(box, freePinkBoxes, true);
			freePinkBoxes.add(box);
		}

		
	}
	
	public int getRandomNumber(int start, int end) {
		// Inclusive on both ends: getRandomNumber(2, 6) yields one of 2 to 6.
		return r.nextInt(end - start + 1) + start;
	}
	
	public int getNumberOfPatterns() {
		// nextInt(2) is 0 or 1, so the result is 3 or 4.
		return r.nextInt(2)+MIN_INITIAL_PATTERNS;
	}
	
	/**
	 * Places the given pattern at random free coordinates on the playground
	 * 
	 * @param boxes Playground boxes
	 */
	public void addPattern(Box[][] boxes, BoxPattern pattern, BoxColor color) {
		int x;
		int y;
		
		boolean isOk;
		// Pattern cell [i][j] lands at row x - i and column y + j, so the anchor row x ranges from
		// the pattern height to 6 and the start column y from 0 to 5 minus the width. Example: a
		// pattern 2 wide and 2 high picks x in 2..6 and y in 0..3, covering rows x-1..x and
		// columns y..y+1.
		int maxX = 6;
		int maxY = 5 - pattern.getWidth();
		int minX = pattern.getHeight();
		int minY = 0;
		
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Boxmanager adPattern()", "pattern: " + pattern.toString());
			Gdx.app.log("Boxmanager adPattern()", "pattern.width: "+pattern.getPattern().length);
			Gdx.app.log("Boxmanager adPattern()", "pattern.height: "+pattern.getPattern()[0].length);
			Gdx.app.log("Boxmanager adPattern()", "minX: "+minX+", minY: "+minY);
			Gdx.app.log("Boxmanager adPattern()", "maxX: "+maxX+", maxY: "+maxY);
		}
		//selecting random coordinates
		int attemps = 0;
		// Tries up to 20 random anchors; if none has all of the pattern's marked cells empty, the
		// method returns without placing anything.
		do {
			x = getRandomNumber(minX, maxX);
			y = getRandomNumber(minY, maxY);
			isOk = true;
			// check if coords are at the empty space
			for (int i = 0; i < pattern.getHeight(); i++) {
				for (int j = 0; j < pattern.getWidth(); j++) {
					// Only cells the pattern marks true must be empty; this break and the one
					// below leave both loops at the first conflict.
					if (pattern.getPattern()[i][j] && boxes[x-i][y+j] != null) {
						isOk = false;
						break;
					}
				}
				if (!isOk)
					break;
			}
			// Puts a pooled box of the pattern color into each marked cell, positioned from its
			// column and row height.
			if (isOk) {
				for (int i = 0; i < pattern.getHeight(); i++) {
					for (int j = 0; j < pattern.getWidth(); j++) {
						if (pattern.getPattern()[i][j]) {
							boxes[x-i][y+j] = BoxManager.getInstance().getFreeBox(color, 
									 new Vector2(Playground.START_POS.x + (y+j)*Playground.ROW_GAP, Playground.HEIGHTS[x-i]));
						}
					}
				}
				return;
			}
		} while (++attemps < 20);
	}
	
	public BoxPattern getRandomPatternByProbability() {
		BoxPattern pattern;
		
		float rand = (float) Math.random();
		
		// Example: a draw of 0.65 is above 0.5 but not above 0.8, so a three-box pattern is
		// chosen.
		if (rand <= TWO_BOX_PATTERN_PROB)
			pattern = getRandomPattern(2);
		else if (rand <= TWO_BOX_PATTERN_PROB+THREE_BOX_PATTERN_PROB)
			pattern = getRandomPattern(3);
		else 
			pattern = getRandomPattern(4);
		
		return pattern;
	}
	
	public BoxPattern getRandomPattern() {
		BoxPattern pattern;
		// generate index of patterns list
		int nr = r.nextInt((patterns.length - 1 - 0) + 1) + 0;
		pattern = patterns[nr];
		return pattern;
	}
	
	public BoxPattern getRandomPattern(int count) {
		BoxPattern pattern = null;
		int nr;
		// Returns null for any count other than 2, 3 or 4; Random.nextInt throws if the chosen
		// group is empty.
		if (count == 2) {
			nr = r.nextInt((twoPatterns.size() - 1 - 0) + 1) + 0;
			pattern = twoPatterns.get(nr);
		} else if (count == 3) {
			nr = r.nextInt((threePatterns.size() - 1 - 0) + 1) + 0;
			pattern = threePatterns.get(nr);
		} else if (count == 4) {
			nr = r.nextInt((fourPatterns.size() - 1 - 0) + 1) + 0;
			pattern = fourPatterns.get(nr);
		}

		return pattern;
	}
	
	public void getStatus() {
		// Logs every pool size in debug mode only; the "used" lines report the processed lists.
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("Boxmanager getStatus()","freeBlueBoxes: " + freeBlueBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","freeRedBoxes: " + freeRedBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","freeGreenBoxes: " + freeGreenBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","freeYellowBoxes: " + freeYellowBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","freePinkBoxes: " + freePinkBoxes.size());
			
			Gdx.app.log("Boxmanager getStatus()","usedBlueBoxes: " + processedBlueBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","usedRedBoxes: " + processedRedBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","usedGreenBoxes: " + processedGreenBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","usedYellowBoxes: " + processedYellowBoxes.size());
			Gdx.app.log("Boxmanager getStatus()","usedPinkBoxes: " + processedPinkBoxes.size());
		}
	}

	public static BoxManager getInstance() {
		if (!isIntitialized)
			INSTANCE.initialize();
		return INSTANCE;
	}

	
}
