/*
 * Runs a two-stage interactive tutorial on a 4×4 grid of coloured boxes. Touching and dragging
 * builds a chain of boxes: connectedBoxes holds the chain, lastBoxI/lastBoxJ mark its end, and
 * connectors draws the links between them. Releasing the touch calls finishConnecting, which
 * either shows a failure text or removes the chain, drops the boxes above it and spawns
 * replacements. update notices when falling has ended and then waits WAIT_TIME seconds before
 * clearing the board and advancing the stage. The stage flags decide what draw, resizeBoxes and
 * finishConnecting do. After stage two, the OK button stores tutorial completion and returns to
 * the main menu.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class TutorialBoard extends GameObject {

	/**
	 * SPEED and BOUNCE are handed to every box's initialize. WAIT_TIME is the pause, in seconds,
	 * between the end of falling and the stage switch.
	 */
	private static final float SPEED = 3f;
	private static final float BOUNCE = 0.36f;
	private static final float WAIT_TIME = 2f;
	
	private static final String FIRST_OK_TEXT = "Well done!";
	private static final String FIRST_FAIL_TEXT = "Touch one dot and then drag your finger to the next dot to connect them.";	
	private static final String FIRST_TEXT = "Connect two or more dots of the same color to remove them.\n\n"
			+ "\n First try to connect the two blue dots";
	private static final String FIRST_TITLE = "Connect Dots";

	private static final String SECOND_OK_TEXT = "Great! All blue dots will be removed from the board.";
	private static final String SECOND_FAIL_TEXT = "Drag your finger through all four dots until you have reached the first dot again.";	
	private static final String SECOND_TEXT = "Connect all four blue dots in the middle";
	private static final String SECOND_TITLE = "Make Loops";
	
	private static final String TUTORIAL_COMPLETED_TITLE = "You Are Ready to Play Now";
	private static final String TUTORIAL_COMPLETED_TEXT = "You have 60 seconds to remove as many dots as you can";
	
	public static final int HEIGHT_COUNT = 4;
	public static final int WIDTH_COUNT = 4;
	/**
	 * Each row's y-position is START_POS.y plus 1.45 per row. FALL_HEIGHTS[k-1] is the drop for k
	 * rows, so for example 2 rows gives 2.9.
	 */
	public static final float[] HEIGHTS = { 3f, 4.45f, 5.9f, 7.35f };
	public static final float[] FALL_HEIGHTS = { 1.45f, 2.9f, 4.35f, 5.8f };

	private static final float TITLE_WIDTH = 7f;
	private static final float TEXT_WIDTH = 7f;

	/**
	 * Positions are in world units and are scaled by pixelsInUnit when drawn.
	 */
	public static final Vector2 OK_POS = new Vector2(3f, 2f);
	public static final Vector2 START_POS = new Vector2(2.4f, 3f);

	private static final Vector2 START_H = new Vector2(2.825f, 3.33125f);
	private static final Vector2 START_V = new Vector2(2.73125f, 3.425f);

	private static final Vector2 TITLE_LOC = new Vector2(1.5f, 15f);
	private static final Vector2 FIRST_TEXT_LOC = new Vector2(1.5f, 12.6f);
	private static final Vector2 FIRST_FEEDBACK_LOC = new Vector2(1.5f, 12f);
	private static final Vector2 FIRST_OK_LOC = new Vector2(1.5f, 12f);
	
	private static final Vector2 SECOND_TEXT_LOC = new Vector2(1.5f, 12f);
	private static final Vector2 SECOND_FEEDBACK_LOC = new Vector2(1.5f, 12f);
	private static final Vector2 SECOND_OK_LOC = new Vector2(1.5f, 12f);
	
	private static final Vector2 COMPLETED_TEXT_LOC = new Vector2(1.5f, 10f);
	/**
	 * Indexed as [row][column]: the first index selects the y-position (HEIGHTS[i]) and the second
	 * the x offset, as the stage setups show.
	 */
	private Box boxes[][];
	
	private List<Box> connectedBoxes;
	private Connectors connectors;
	private CellStructure structure;
	
	private boolean isTaskFailed;
	private boolean isTaskCompleted;
	
	/**
	 * Grid cell of the chain end, which the next link must be adjacent to. After a loop closes, it
	 * points at the chain's first box.
	 */
	private int lastBoxI;
	private int lastBoxJ;
	
	private boolean isFirstStageCompleted;
	private boolean isSecondStageCompleted;
	private boolean isTutorialCompleted;
	 
	private BoxColor color; 
	private MenuButton okButton; 
	 
	private float titleWidth;
	private float textWidth;
	
	private boolean isLoop;
	private boolean isConnecting;
	private boolean isWaiting;
	/**
	 * Set by fallBoxes and cleared by update once no box reports falling any more.
	 */
	private boolean isFalling;
	
	private float time;

	public TutorialBoard(final ConnectBoxes game) {
		boxes = new Box[WIDTH_COUNT][HEIGHT_COUNT];
		
		connectedBoxes = new ArrayList<Box>();
		connectors = new Connectors(HEIGHT_COUNT, WIDTH_COUNT, START_V.x, START_V.y, START_H.x, START_H.y);
		structure = new CellStructure(HEIGHT_COUNT, WIDTH_COUNT, HEIGHTS[HEIGHTS.length - 1]);
		color = BoxColor.BLUE;
		
		okButton = new MenuButton(Assets.okButton, ObjectSize.MENU_BUTTON_SMALL.getSize(), 
				ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_POS) { 
			@Override
			public void click() { 
				// Clicks are ignored until stage two is done.
				if(isSecondStageCompleted) {
					isTutorialCompleted = true;
					Properties.getInstance().setTutorialCompleted(true);
					game.goToMainMenu();
				}
			}
		};
	}

	public void initialize() {
		ConnectBoxes.setTutorialMode(true);
		clear();
		initializeStageOne();
		
		BoxManager.getInstance().getStatus();
		
		structure.initialize();
	}
	
	public void initializeStageOne() {
		
		// Stage one places two blue targets in row 2, columns 1 and 2 (x +1.45/+2.9, y +2.9 = two
		// rows up). fillRemainingBoxes fills every other cell. Nothing is resized here, so resize
		// must run before the boxes are ready.
		boxes[2][1] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 1.45f, START_POS.y + 2.9f));
		boxes[2][2] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 2.9f, START_POS.y + 2.9f));

		// fill remaining boxes randomly
		fillRemainingBoxes();
	}
	
	public void initializeStageTwo() {
		// Stage two places a 2×2 blue square in rows 1–2 and columns 1–2, the four dots a loop has
		// to close on.
		boxes[1][1] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 1.45f, START_POS.y + 1.45f));
		boxes[1][2] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 2.9f, START_POS.y + 1.45f));
		boxes[2][1] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 1.45f, START_POS.y + 2.9f));
		boxes[2][2] = BoxManager.getInstance().getFreeBox(color, new Vector2(START_POS.x + 2.9f, START_POS.y + 2.9f));

		// fill remaining boxes randomly
		fillRemainingBoxes();
		
		resizeBoxes();
	}
	
	@Override
	public void resize(float pixelsInUnit) {
		// The scale is stored first because resizeBoxes reads it.
		this.pixelsInUnit = pixelsInUnit;
		
		okButton.resize(pixelsInUnit);
		resizeBoxes();
		
		connectors.resize(pixelsInUnit);
		
		titleWidth = TITLE_WIDTH * pixelsInUnit;
		textWidth = TEXT_WIDTH * pixelsInUnit;
	}
	
	public void resizeBoxes() {
		
		for (int i = 0; i < WIDTH_COUNT; i++) {
			for (int j = 0; j < HEIGHT_COUNT; j++) {
				if (boxes[i][j] != null) {
					boxes[i][j].resize(pixelsInUnit);
					boxes[i][j].initialize(SPEED, BOUNCE);
				}
			}
		}
		
		// The target cells are touched after every resize or re-initialize. After stage two the
		// board has been cleared, so there is nothing to touch.
		if (isSecondStageCompleted) {
			return;
		}
		// These cells must hold boxes here. Stage one touches only its two targets, stage two all
		// four.
		if (isFirstStageCompleted) {
			boxes[1][1].touch();
			boxes[1][2].touch();
			boxes[2][1].touch();
			boxes[2][2].touch();
		} else {
			boxes[2][1].touch();
			boxes[2][2].touch();
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Connectors are drawn first so the boxes appear over them.
		connectors.draw(batch, parentAlpha);
		for (int i = 0; i < WIDTH_COUNT; i++) {
			for (int j = 0; j < HEIGHT_COUNT; j++) {
				if (boxes[i][j] != null) {
					boxes[i][j].draw(batch, parentAlpha);
				}
			}
		}
		
		if (isSecondStageCompleted) {
			Assets.drawTitle(batch, TUTORIAL_COMPLETED_TITLE, TITLE_LOC.x * pixelsInUnit, TITLE_LOC.y
					* pixelsInUnit, titleWidth);
			
			Assets.drawFont36(batch, TUTORIAL_COMPLETED_TEXT, COMPLETED_TEXT_LOC.x * pixelsInUnit, 
					COMPLETED_TEXT_LOC.y * pixelsInUnit, textWidth);
			
			okButton.draw(batch, parentAlpha);
		} else if (isFirstStageCompleted) {
			Assets.drawTitle(batch, SECOND_TITLE, TITLE_LOC.x * pixelsInUnit, 
					TITLE_LOC.y * pixelsInUnit, titleWidth);
			
			drawText(batch, SECOND_TEXT_LOC, SECOND_FEEDBACK_LOC, 
					SECOND_OK_LOC, SECOND_TEXT, SECOND_FAIL_TEXT, SECOND_OK_TEXT);
		} else {
			Assets.drawTitle(batch, FIRST_TITLE, TITLE_LOC.x * pixelsInUnit, 
					TITLE_LOC.y * pixelsInUnit, titleWidth);
			
			drawText(batch, FIRST_TEXT_LOC, FIRST_FEEDBACK_LOC, 
					FIRST_OK_LOC, FIRST_TEXT, FIRST_FAIL_TEXT, FIRST_OK_TEXT);
		}
	}
	
	public void drawText(Batch batch, Vector2 textLoc, Vector2 failLoc, 
			Vector2 okLoc, String text, String failText, String okText) {
		// The success text takes priority over the failure text, and both replace the instruction.
		if (isTaskCompleted) {
			Assets.drawFont36(batch, okText, okLoc.x * pixelsInUnit, 
					okLoc.y * pixelsInUnit, textWidth);
		} else if (isTaskFailed) {
			Assets.drawFont36(batch, failText, failLoc.x * pixelsInUnit, 
					failLoc.y * pixelsInUnit, textWidth);
		} else {
			Assets.drawFont36(batch, text, textLoc.x * pixelsInUnit, 
					textLoc.y * pixelsInUnit, textWidth);
		}
	}
	
	@Override
	public void update(float delta) {
		// This local shadows the field and collects whether any box is still falling this frame.
		boolean isFalling = false;
		
		for (int i = 0; i < WIDTH_COUNT; i++) {
			for (int j = 0; j < HEIGHT_COUNT; j++) {
				if (boxes[i][j] != null) {
					boxes[i][j].update(delta);
					if (boxes[i][j].isFalling()) {
						isFalling = true;
					}
				}
			}
		}
		
		// Fires once, when the field (set by fallBoxes) is still true but nothing is falling any
		// more. Both branches start the wait; after stage one tutorial mode stays on, otherwise it
		// is switched off.
		if (this.isFalling && !isFalling) {
			this.isFalling = false;
			Log.showDebugInfo("Tutorialboard update()", "not falling anymore");
			if (!isFirstStageCompleted) {
				isWaiting = true;
			} else {
				ConnectBoxes.setTutorialMode(false);
				isWaiting = true;
			}
		}
		
		if (isWaiting) {
			updateTime(delta);
		} 
	}
	
	public void updateTime(float delta) {
		// With delta 0.016, the wait ends on roughly the 126th frame, when time first exceeds 2.
		time = time + delta;
		
		if (time > WAIT_TIME) {
			time = 0;
			isWaiting = false;
			// switch stage
			clear();
			// The flag must be set before initializeStageTwo, because resizeBoxes inside it
			// touches all four cells only when the flag is set. Stage two leaves the board empty
			// after clear, which is why resizeBoxes returns early.
			if (isFirstStageCompleted) {
				
				isSecondStageCompleted = true; 
			} else {
				isFirstStageCompleted = true; 
				initializeStageTwo();
			}
		}
	}
	
	public void fillRemainingBoxes() {
		// fill remaining boxes randomly
		for (int i = 0; i < WIDTH_COUNT; i++) {
			for (int j = 0; j < HEIGHT_COUNT; j++) {
				// Only empty cells are filled, so the placed targets stay. Row i is passed
				// together with its y-position HEIGHTS[i].
				if (boxes[i][j] == null) {
					BoxManager.getInstance().fillBoxes(boxes, i, j, START_POS.x, HEIGHTS[i]);
				}
			}
		}
	}
	
	@Override
	public void clear() {
		// Stage flags, isLoop and the last cell are left unchanged.
		connectedBoxes.clear();
		connectors.clear();
		BoxUtilities.releaseAllBoxes(boxes, WIDTH_COUNT, HEIGHT_COUNT);
		isConnecting = false;
		isTaskCompleted = false;
		isTaskFailed = false;
	}
	
	public boolean isAdjacentLastBox(int i, int j) {
		// Returns whether (i, j) is one orthogonal step from the chain end, and as a side effect
		// sets the connector. Same row with an adjacent column gives a horizontal link; same
		// column with an adjacent row gives a vertical one. The bound checks keep the neighbour
		// inside the grid. Diagonal or distant cells return false and set no connector.
		boolean adjacent = true;
		if (lastBoxJ > 0 && i == lastBoxI && j == lastBoxJ - 1) {
			connectors.setHorizontalConnector(lastBoxI, lastBoxJ, i, j);
		} else if (lastBoxJ < HEIGHT_COUNT - 1 && i == lastBoxI && j == lastBoxJ + 1) {
			connectors.setHorizontalConnector(lastBoxI, lastBoxJ, i, j);
		} else if (lastBoxI < WIDTH_COUNT - 1 && j == lastBoxJ && i == lastBoxI + 1) {
			connectors.setVerticalConnector(lastBoxI, lastBoxJ, i, j);
		} else if (lastBoxI > 0 && j == lastBoxJ && i == lastBoxI - 1) {
			connectors.setVerticalConnector(lastBoxI, lastBoxJ, i, j);
		} else {
			adjacent = false;
		}
		return adjacent;
	}
	
	public void startConnecting(Box box) {
		isConnecting = true;
		connectedBoxes.add(box);
		connectors.setConnectorColor(box.getBoxColor());
		Log.showDebugInfo("Start connecting", "start connecting method");
	}
	
	public void finishConnecting() {
		isConnecting = false;
		Log.showDebugInfo("Finish connecting", "total connected boxes: "
				+ connectedBoxes.size());
		
		// A chain of one box counts as a failure. Stage two accepts only a closed loop, while
		// stage one accepts any chain of two or more.
		if (connectedBoxes.size() > 1) {

			if (isFirstStageCompleted) {
				if (isLoop) {
					isLoop = false;
					Log.showDebugInfo("Finish connecting", "Using loop!");
					// With a loop, BoxUtilities.selectAllSameColouredBoxes is given the chain
					// before it is released.
					BoxUtilities.selectAllSameColouredBoxes(boxes, connectedBoxes, WIDTH_COUNT, HEIGHT_COUNT);
					releaseBoxes();
				} else {
					isTaskFailed = true;
				}
			} else {
				isLoop = false;
				releaseBoxes();
			}	
		} else {
			isTaskFailed = true;
		}
		// The chain and connectors are reset after every outcome, so the next touch starts fresh.
		connectedBoxes.clear();
		connectors.clear();
	}
	
	public void releaseBoxes() {
		isTaskCompleted = true;
		// fallBoxes has to run before clearBoxes, because it finds removed cells through
		// connectedBoxes.contains.
		fallBoxes(connectedBoxes);
		BoxUtilities.clearBoxes(connectedBoxes);
	}
	
	private void fallBoxes(List<Box> connectedBoxes) {
		isFalling = true;
		// This local marks that a removed box lies below in the current column, while the field
		// tells update that falling began.
		boolean isFalling = false;
		int rowFall = 0;

		// Walks each column from bottom to top, counting removed boxes. Each surviving box above
		// drops FALL_HEIGHTS[rowFall-1] and is stored rowFall rows lower. Example: if rows 1 and 2
		// of a column are removed, the row 3 box falls 2.9 and moves to row 1.
		for (int j = 0; j < HEIGHT_COUNT; j++) {
			for (int i = 0; i < WIDTH_COUNT; i++) {
				if (connectedBoxes.contains(boxes[i][j])) {
					isFalling = true;
					rowFall = rowFall + 1;
				} else {
					if (isFalling && boxes[i][j] != null) {
						boxes[i][j].fall(FALL_HEIGHTS[rowFall - 1]);
						// replacing fallen objects
						boxes[i - rowFall][j] = boxes[i][j];
					}
				}
			}
			if (rowFall > 0) {
				// fallNewBoxes overwrites the top rowFall cells, replacing the references left
				// there by the shift.
				fallNewBoxes(j, rowFall, FALL_HEIGHTS[rowFall - 1]);
			}
			isFalling = false;
			rowFall = 0;
		}
	}
	
	public void fallNewBoxes(int column, int count, float fallDistance) {
		// get last falling box from this column
		float startY = structure.getLastBoxFalling(column);
		BoxColor color;
		// generating new boxes
		for (int i = count, j = WIDTH_COUNT - 1; i > 0; i--, j--) {
			color = BoxColor.getRandomBoxColor();
			boxes[j][column] = BoxManager.getInstance().getFreeBox(
					color,
					new Vector2(START_POS.x + column * Playground.ROW_GAP, FALL_HEIGHTS[i - 1] + startY));
			boxes[j][column].resize(pixelsInUnit);
			boxes[j][column].initialize(SPEED, BOUNCE);
			// boxes starting below the top fall a correspondingly longer distance
			if (startY != structure.getMaxY()) {
				boxes[j][column].fall(startY - structure.getMaxY() + fallDistance);
			} else {
				boxes[j][column].fall(fallDistance);
			}
		}
	}
	
	public void taskCompleted() {
		clear();	
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		
		// While waiting between stages, touches reach only the OK button. The first box, in row
		// order, that reports a touch starts the chain.
		if (!isWaiting) {
			for (int i = 0; i < WIDTH_COUNT; i++) {
				for (int j = 0; j < HEIGHT_COUNT; j++) {
					if (boxes[i][j] != null) {
						int worldX = BaseScreen.getWorldX(x);
						int worldY = BaseScreen.getWorldY(y);
						boolean touched = boxes[i][j].touchDown(worldX, worldY, pointer, button);
						if (touched) {
							startConnecting(boxes[i][j]);
							lastBoxI = i;
							lastBoxJ = j;
							return true;
						}
					}
				}
			}
		}
		
		// The OK button gets raw screen coordinates, while boxes get world coordinates.
		okButton.touchDown(x, y, pointer, button);
		return false;
	}
	
	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		if (isConnecting) {
			finishConnecting();
		}
		
		okButton.touchUp(x, y, pointer, button);
	}
	
	@Override
	public void touchDragged(int x, int y, int pointer) {
		
		if (!isWaiting) {
			for (int i = 0; i < WIDTH_COUNT; i++) {
				for (int j = 0; j < HEIGHT_COUNT; j++) {
					if (boxes[i][j] != null) {
						int worldX = BaseScreen.getWorldX(x);
						int worldY = BaseScreen.getWorldY(y);
						boolean touched = boxes[i][j].touchDragged(worldX, worldY);
						// A touched box either starts a chain, extends it, backtracks, closes a
						// loop or reopens one. break only leaves the inner loop.
						if (touched && !isConnecting) {
							startConnecting(boxes[i][j]);
							lastBoxI = i;
							lastBoxJ = j;
							break;
						} else if (touched && !connectedBoxes.contains(boxes[i][j])) {
							// A box joins only if it matches the chain end's colour and is
							// adjacent; the adjacency check also sets the connector.
							if (boxes[i][j].hasSameColor(boxes[lastBoxI][lastBoxJ])
									&& isAdjacentLastBox(i, j)) {
								connectedBoxes.add(boxes[i][j]);
								// last dragged box now is this one
								lastBoxI = i;
								lastBoxJ = j;
							}
						} else if (touched && connectedBoxes.contains(boxes[i][j])) {
							// A chained box that is not the last implies at least two entries, so
							// lastIndex - 1 is a valid index.
							int lastIndex = connectedBoxes.size() - 1;
							if (boxes[i][j] != connectedBoxes.get(lastIndex)) {
								// Moving back onto the second-to-last box undoes the last link.
								if (boxes[i][j] == connectedBoxes.get(lastIndex - 1) && !isLoop) {
									connectors.removeConnector(lastBoxI, lastBoxJ, i, j);
									connectedBoxes.remove(lastIndex);
									lastBoxI = i;
									lastBoxJ = j;
								} else if (!isLoop && boxes[i][j] == connectedBoxes.get(0)
										&& connectedBoxes.size() >= 4
										&& isAdjacentLastBox(i, j)) {
									// A loop closes on the first box once the chain has four or
									// more boxes. The first box is not added again, and the end
									// now points at it.
									isLoop = true;
									lastBoxI = i;
									lastBoxJ = j;
								}
							} else if (isLoop && boxes[i][j] == connectedBoxes.get(lastIndex)) {
								Log.showDebugInfo("Playground touchDragged",
										"loop removed");
								connectors.removeConnector(lastBoxI, lastBoxJ, i, j);
								lastBoxI = i;
								lastBoxJ = j;
								isLoop = false;
							}
						}
					}
				}
			}
		}
	}
	
	public boolean isFirstStageCompleted() {
		return isFirstStageCompleted;
	}
	
	public boolean isFinished() {
		return isTutorialCompleted;
	}
}
