/*
 * Runs one timed round of the box-connecting game on a 6-wide by 7-high grid. initialize fills the
 * grid and drops every box into place, update moves boxes and runs the countdown, and the touch
 * callbacks build a chain of same-coloured neighbours that finishConnecting scores and refills.
 * Play input and the countdown wait until the opening fall has settled; while paused, touches go
 * only to the pause notice, and after gameOver play input is ignored. A touch is offered to the
 * grid first, and only when no box is hit does it reach the power-ups and the extra-time clock.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Playground extends AbstractPlayground {
	/**
	 * Round length in seconds; timeLeft starts here and update subtracts each frame's delta.
	 */
	private static final int TIME = 60;
	public static final int WIDTH_COUNT = 6;
	public static final int HEIGHT_COUNT = 7;
	/**
	 * Resting y of rows 0 to 6 in world units, ROW_GAP apart from START_POS.y, e.g. 2.55 + 1.45 =
	 * 4; the last entry sets the cell structure's top.
	 */
	public static final float[] HEIGHTS = {2.55f, 4f, 5.45f, 6.9f, 8.35f, 9.8f, 11.25f};
	/**
	 * Entry k is (k + 1) * ROW_GAP, used both as a spawn offset above a cell and as the distance a
	 * box falls to reach it.
	 */
	public static final float[] FALL_HEIGHTS = {1.45f, 2.9f, 4.35f, 5.8f, 7.25f, 8.7f, 10.15f};
	public static final float ROW_GAP = 1.45f;
	/**
	 * Bottom-left cell; column j sits at START_POS.x + j * ROW_GAP, so column 5 is at 0.95 + 5 *
	 * 1.45 = 8.2.
	 */
	public static final Vector2 START_POS = new Vector2(0.95f, 2.55f);

	public static final boolean USE_PATTERNS = true;
	private static final Vector2 SCORE_LABEL_LOC = new Vector2(6f, 15.4f);
	private static final Vector2 SCORE_VALUE_LOC = new Vector2(6f, 14.65f);
	private static final Vector2 TIME_LABEL_LOC = new Vector2(1f, 15.4f);
	private static final Vector2 TIME_VALUE_LOC = new Vector2(1f, 14.65f);
	private static final Vector2 TARGET_TEXT_LOC = new Vector2(2f, 14.2f);
	/**
	 * One-unit square for the extra-time icon; clockBounds repeats it in pixels for hit tests.
	 */
	private static final Vector2 CLOCK_LOC = new Vector2(4.5f, 0.5f);
	private static final float SCORE_WIDTH = 3f;
	private static final float FPS_WIDTH = 3f;
	private static final float FPS_SCALE = 0.5f;

	private ConnectBoxes game;
	private int score;
	private float scoreWidth;
	private float fpsWidth;
	/**
	 * Current pixels per unit over Renderer.TARGET_PIXELS_PER_UNIT, used only to scale the FPS
	 * text.
	 */
	private float scale;
	private float timeLeft;
	private boolean isGameFinished;
	private boolean isGamePaused;
	/**
	 * True from initialize until every box has stopped falling; blocks touches and holds the
	 * countdown.
	 */
	private boolean isInitializing;
	private boolean isChallengeMode;
	private boolean isAgressive;
	private boolean isChallengeCompleted;
	/**
	 * Decided once per round in initialize; isExtraTimeUsed then limits the clock to a single use.
	 */
	private boolean isExtraTimeAvailable;
	private boolean isExtraTimeUsed;
	/**
	 * Only set in challenge mode, so outside it keeps whatever value it had before.
	 */
	private int target;
	private PowerUps powerUps;
	private PauseObject pauseNotice;
	private Rectangle clockBounds;

	/**
	 * Only allocates the grid and helpers; initialize must run before a round and resize before
	 * touches, since clockBounds is built in resize.
	 */
	public Playground(ConnectBoxes game) {
		this.game = game;
		width = WIDTH_COUNT;
		height = HEIGHT_COUNT;
		boxes = new Box[HEIGHT_COUNT][WIDTH_COUNT];
		connectedBoxes = new ArrayList<Box>();
		structure = new CellStructure(WIDTH_COUNT, HEIGHT_COUNT, HEIGHTS[HEIGHTS.length - 1]);
		connectors = new Connectors();
		powerUps = new PowerUps();
		pauseNotice = new PauseObject(game, this);

	}

	/**
	 * Resets flags, fetches the challenge target, refills the grid and starts the opening fall;
	 * fallAll comes last so update sees isInitializing already set.
	 */
	public void initialize(boolean isChallenge, boolean isAgressiveChallenge) {
		super.initialize();
		isChallengeMode = isChallenge;
		isAgressive = isAgressiveChallenge;
		isChallengeCompleted = false;
		isGameFinished = false;
		isGamePaused = false;
		if(isChallengeMode) {
			if(isAgressive) {
				target = ChallengeManager.getInstance().getAgressiveScore();
			} else {
				target = ChallengeManager.getInstance().getConservativeScore();
			}
		}
		// Releases the previous round's boxes before fillWithPatterns writes new ones into the
		// same array.
		this.clear();
		BoxManager.getInstance().getStatus();
		BoxManager.getInstance().fillWithPatterns(boxes);

		score = 0;
		timeLeft = TIME;
		// Extra time is offered only outside challenge mode and only when ChallengeManager reports
		// a stored amount above zero.
		if(!isChallenge && ChallengeManager.getInstance().getTimeAmount() > 0) {
			isExtraTimeAvailable = true;
		} else {
			isExtraTimeAvailable = false;
		}
		isInitializing = true;
		powerUps.initialize();
		pauseNotice.initialize();
		isExtraTimeUsed = false;
		fallAll(boxes);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isGamePaused) {
			pauseNotice.draw(batch, parentAlpha);
		} else {
			super.draw(batch, parentAlpha);
			powerUps.draw(batch, parentAlpha);
			showScore(batch);
			showTime(batch);
			if(isChallengeMode) {
				showTarget(batch);
			} else if(isExtraTimeAvailable && !isExtraTimeUsed && !(powerUps.isExpandMode() || powerUps.isRemoveMode())) {
				batch.draw(Assets.clock, CLOCK_LOC.x * pixelsInUnit, CLOCK_LOC.y * pixelsInUnit, pixelsInUnit, pixelsInUnit);
			}
		}
		// Drawn outside the pause branch, so the FPS counter shows in both states.
		if(AbstractGame.DEBUG_MODE) {
			BoxUtilities.showFPS(batch, (int) pixelsInUnit, fpsWidth, scale * FPS_SCALE);
		}
	}

	@Override
	public void resize(float pixelsIn1Unit) {
		super.resize(pixelsIn1Unit);
		for(int i = 0; i < HEIGHT_COUNT; i++) {
			for(int j = 0; j < WIDTH_COUNT; j++) {
				if(boxes[i][j] != null) {
					boxes[i][j].resize(pixelsIn1Unit);
				}
			}
		}
		scoreWidth = SCORE_WIDTH * pixelsIn1Unit;
		fpsWidth = FPS_WIDTH * pixelsIn1Unit;
		powerUps.resize(pixelsIn1Unit);
		pauseNotice.resize(pixelsIn1Unit);
		clockBounds = new Rectangle(CLOCK_LOC.x * pixelsIn1Unit, CLOCK_LOC.y * pixelsIn1Unit, pixelsIn1Unit, pixelsIn1Unit);
		scale = pixelsIn1Unit / Renderer.TARGET_PIXELS_PER_UNIT;

	}

	/**
	 * Refills column j with amount new boxes in the topmost rows, stacking them above any box
	 * still falling in that column.
	 */
	@Override
	protected void fallNewBoxes(int j, int amount, float fallHeightY) {
		float lastBoxY = structure.getLastBoxFalling(j);
		// When the grid has fewer than BoxManager.MIN_PATTERNS patterns, colours come from
		// getColorWithPattern to create one; otherwise they are random.
		boolean hasPatterns = BoxUtilities.hasEnoughPatterns(boxes, BoxManager.MIN_PATTERNS);
		float speedValue = Properties.getInstance().getSpeedValue();
		float bounceValue = Properties.getInstance().getBounceDistance();
		// constructing a new box at the top of the screen, and falling it
		int l = 0;
		// i runs from row 6 down while l counts up, so the top row spawns highest; with amount 2,
		// row 6 starts at 2.9 + lastBoxY and row 5 at 1.45 + lastBoxY.
		for(int i = HEIGHT_COUNT - 1; i >= HEIGHT_COUNT - amount; i--) {
			BoxColor color;
			if(hasPatterns) {
				color = BoxColor.getRandomBoxColor();
			} else {
				color = BoxUtilities.getColorWithPattern(boxes, i, j);
				Log.showDebugInfo("Getting color to make a new pattern", "color: " + color.toString());
			}
			boxes[i][j] = BoxManager.getInstance().getFreeBox(color,
					new Vector2(START_POS.x + j * ROW_GAP, FALL_HEIGHTS[amount - 1 - l] + lastBoxY));
			boxes[i][j].resize(pixelsInUnit);
			boxes[i][j].initialize(speedValue, bounceValue);
			// update stores the max y when nothing in the column is falling; otherwise the fall
			// distance is offset by lastBoxY minus that max.
			if(lastBoxY != structure.getMaxY()) {
				boxes[i][j].fall(lastBoxY - structure.getMaxY() + fallHeightY);
			} else {
				boxes[i][j].fall(fallHeightY);
			}

			l++;
		}
	}

	/**
	 * Lifts each box by its column's offset and drops it back the same distance, so column 0 falls
	 * 1.45 units and column 5 falls 8.7, landing in a staggered order.
	 */
	public void fallAll(Box[][] boxes) {
		// One entry per column, matching WIDTH_COUNT of 6.
		float[] fallHeightsY = {FALL_HEIGHTS[0], FALL_HEIGHTS[1], FALL_HEIGHTS[2], FALL_HEIGHTS[3], FALL_HEIGHTS[4], FALL_HEIGHTS[5]};
		Vector2 currentPos;
		float speedValue = Properties.getInstance().getSpeedValue();
		float bounceValue = Properties.getInstance().getBounceDistance();
		for(int i = 0; i < HEIGHT_COUNT; i++) {
			for(int j = 0; j < WIDTH_COUNT; j++) {
				if(boxes[i][j] != null) {
					currentPos = boxes[i][j].getPosition();
					currentPos.add(0, fallHeightsY[j]);
					boxes[i][j].setPositionBeforeFalling(currentPos.x, currentPos.y);
					boxes[i][j].initialize(speedValue, bounceValue);
					boxes[i][j].fall(fallHeightsY[j]);
				} else {
					Log.showDebugInfo("Playground fallAll()", "ERROR: boxes is null!!!!");
				}
			}
		}
	}

	@Override
	public void finishConnecting() {
		super.finishConnecting();
		// A lone touched box scores nothing; only chains of two or more are cleared.
		if(connectedBoxes.size() > 1) {

			// A closed loop selects every box of the same colour.
			if(isLoop) {
				isLoop = false;
				Log.showDebugInfo("Finish connecting", "Using loop!");
				BoxUtilities.selectAllSameColouredBoxes(boxes, connectedBoxes, WIDTH_COUNT, HEIGHT_COUNT);
			}

			// Get the score update from the called boxes.
			score = score + connectedBoxes.size();

			// Falls the boxes and spawn them accordingly.
			fallBoxes(connectedBoxes, FALL_HEIGHTS);

			// clear all the free boxes
			BoxUtilities.clearBoxes(connectedBoxes);
		}
		// Emptied on every path so the next chain starts fresh, including after a one-box touch.
		connectedBoxes.clear();
		connectors.clear();
		BoxUtilities.checkBoxes(boxes);
		if(AbstractGame.DEBUG_MODE) {
			BoxUtilities.drawBoxes(boxes);
		}
	}

	/**
	 * Used by the remove power-up: the box goes through the same scoring and refill as a chain but
	 * skips the two-box minimum, adding one point when connectedBoxes starts empty.
	 */
	public void removeOneBox(Box selectedBox) {
		connectedBoxes.add(selectedBox);

		// Get the score update from the called boxes.
		score = score + connectedBoxes.size();

		// Falls the boxes and spawn them accordingly.
		fallBoxes(connectedBoxes, FALL_HEIGHTS);

		// clear all the free boxes
		BoxUtilities.clearBoxes(connectedBoxes);

		connectedBoxes.clear();
		connectors.clear();
		BoxUtilities.checkBoxes(boxes);
		if(AbstractGame.DEBUG_MODE) {
			BoxUtilities.drawBoxes(boxes);
		}
	}

	@Override
	public void update(float delta) {

		// Nothing advances after gameOver or while paused, so the countdown stops too.
		if(!isGameFinished && !isGamePaused) {
			// While the initial boxes are still falling into place.
			if(isInitializing) {

				// Update the boxes and check if all boxes are at rest.
				boolean isAllStill = true;
				// During the opening fall only box motion runs; the timer does not start until all
				// boxes are still.
				for(int i = 0; i < HEIGHT_COUNT; i++) {
					for(int j = 0; j < WIDTH_COUNT; j++) {
						if(boxes[i][j] != null) {
							boxes[i][j].update(delta);
							if(boxes[i][j].isFalling()) {
								isAllStill = false;
							}
						}
					}
				}

				// If all boxes are at rest, initialization is over.
				if(isAllStill) {
					isInitializing = false;
				}
			} else {
				// Update boxes.
				for(int i = 0; i < HEIGHT_COUNT; i++) {
					for(int j = 0; j < WIDTH_COUNT; j++) {
						if(boxes[i][j] != null) {
							boxes[i][j].update(delta);
						}
					}
				}

				// Find the topmost falling box in each column and update the lastBoxFalling to the cellStructure.
				for(int j = 0; j < WIDTH_COUNT; j++) {
					Box cur = null;
					for(int i = 0; i < HEIGHT_COUNT; i++) {
						if(boxes[i][j] != null && boxes[i][j].isFalling()) {
							cur = boxes[i][j];
						}
					}
					if(cur != null) {
						structure.setLastBoxFalling(j, cur.getPosition().y);
					} else {
						// The max y marks a column with nothing in motion.
						structure.setLastBoxFalling(j, structure.getMaxY());
					}
				}
				// gameOver sets isGameFinished, so the check above stops further updates and it
				// fires once.
				timeLeft -= delta;
				if(timeLeft <= 0) {
					gameOver();
				}
			}
		}
		// The pause notice keeps animating while the board is frozen.
		if(isGamePaused) {
			pauseNotice.update(delta);
		}
	}

	public void gameOver() {
		isGameFinished = true;
		clear();
		// Reaching the target exactly counts, e.g. target 40 with score 40 completes the
		// challenge.
		if(isChallengeMode && score >= target) {
			isChallengeCompleted = true;
		}
		Properties.getInstance().notifyScore(score, isChallengeMode);
		game.gameOver(score, isChallengeMode, isChallengeCompleted, isAgressive);

	}

	@Override
	public void clear() {
		connectedBoxes.clear();
		connectors.clear();
		BoxUtilities.releaseAllBoxes(boxes);
		isConnecting = false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Cells are scanned row by row and the first box reporting a hit consumes the touch and
		// returns true.
		if(!isGameFinished && !isGamePaused && !isInitializing) {
			// Try to touch the boxes, the first matched ones will return.
			for(int i = 0; i < HEIGHT_COUNT; i++) {
				for(int j = 0; j < WIDTH_COUNT; j++) {
					if(boxes[i][j] != null) {
						int worldX = BaseScreen.getWorldX(screenX);
						int worldY = BaseScreen.getWorldY(screenY);
						boolean touchedBox = boxes[i][j].touchDown(worldX, worldY, pointer, button);
						if(touchedBox) {
							if(powerUps.isRemoveMode()) {
								powerUps.setRemoveMode(false);
								removeOneBox(boxes[i][j]);
							} else if(powerUps.isExpandMode()) {
								powerUps.setExpandMode(false);
								// Expand selects every box of the touched colour and scores them
								// at once through finishConnecting.
								BoxUtilities.selectAllSameColor(boxes, connectedBoxes, boxes[i][j].getBoxColor());
								finishConnecting();
							} else {
								startConnecting(boxes[i][j]);
								updateLastBox(i, j);
							}
							return true;
						}
					}
				}
			}

			// Reached only when no box was hit; the clock check that follows runs on the same
			// touch.
			powerUps.touchDown(screenX, screenY, pointer, button);
			if(isExtraTimeAvailable && !isExtraTimeUsed) {
				int worldX = BaseScreen.getWorldX(screenX);
				int worldY = BaseScreen.getWorldY(screenY);
				if(clockBounds.contains(worldX, worldY)) {
					isExtraTimeUsed = true;
					timeLeft += ChallengeManager.getInstance().getExtraTime();
					ChallengeManager.getInstance().useExtraTime();
				}
			}
		} else if(isGamePaused) {
			pauseNotice.touchDown(screenX, screenY, pointer, button);

		}
		// False on every path that did not hit a box.
		return false;
	}

	@Override
	public void touchUp(int screenX, int screenY, int pointer, int button) {
		if(!isGameFinished && !isGamePaused && !isInitializing) {
			if(isConnecting) {
				finishConnecting();
			}
		} else if(isGamePaused) {
			pauseNotice.touchUp(screenX, screenY, pointer, button);

		}
	}

	@Override
	public void touchDragged(int screenX, int screenY, int pointer) {
		if(!isGameFinished && !isGamePaused && !isInitializing) {
			for(int i = 0; i < HEIGHT_COUNT; i++) {
				for(int j = 0; j < WIDTH_COUNT; j++) {
					if(boxes[i][j] != null) {
						int worldX = BaseScreen.getWorldX(screenX);
						int worldY = BaseScreen.getWorldY(screenY);

						// Become connecting mode if the box is touched successfully.
						boolean hit = boxes[i][j].touchDragged(worldX, worldY);
						if(hit && !isConnecting) {
							startConnecting(boxes[i][j]);
							updateLastBox(i, j);
							// The break leaves only the column loop; later rows are still scanned
							// with the chain now active.
							break;
						}

						else if(hit && !connectedBoxes.contains(boxes[i][j])) {

							// Add a hit, connected, non-connecting box into the group.
							if(boxes[i][j].hasSameColor(boxes[lastBoxI][lastBoxJ]) && isAdjacentLastBox(i, j)) {
								connectedBoxes.add(boxes[i][j]);
								updateLastBox(i, j);
							}
						} else if(hit && connectedBoxes.contains(boxes[i][j])) {
							// Backward path or clear the connectors and restart counter connection.
							int currentConnectedBoxesPosition = connectedBoxes.size() - 1;// "size - 1" in order to get the last reference
							if(boxes[i][j] != connectedBoxes.get(currentConnectedBoxesPosition)) {
								// The hit box is in the list but not last, so the list holds at
								// least two entries and index size - 2 is valid.
								if(boxes[i][j] == connectedBoxes.get(currentConnectedBoxesPosition - 1) && !isLoop) {
									// Backward path when this is no loop
									Log.showDebugInfo("Playground touchDragged", "removing last box");
									connectors.removeConnector(lastBoxI, lastBoxJ, i, j);
									connectedBoxes.remove(currentConnectedBoxesPosition);// remove the last box of the path
									updateLastBox(i, j);
								} else if(!isLoop && boxes[i][j] == connectedBoxes.get(0) && connectedBoxes.size() >= 4) {
									// back at the start point, and we have not yet been in a loop, we may start one
									Log.showDebugInfo("Playground touchDragged", "loop");
									if(isAdjacentLastBox(i, j)) {
										Log.showDebugInfo("Playground touchDragged", "loop confirmed");
										isLoop = true;
										updateLastBox(i, j);
									}
								}
							} else if(isLoop && boxes[i][j] == connectedBoxes.get(currentConnectedBoxesPosition)) {
								// this is the end of the loop, we leave it, we reset the loop option
								Log.showDebugInfo("Playground touchDragged", "loop removed");
								connectors.removeConnector(lastBoxI, lastBoxJ, i, j);
								updateLastBox(i, j);
								isLoop = false;
							}
						}
					}
				}
			}
		}
	}

	private void updateLastBox(int i, int j) {
		this.lastBoxI = i;
		this.lastBoxJ = j;
	}

	@Override
	public void pause() {
		// Repeated calls have no extra effect; the notice is only toggled on a real state change.
		if(isGamePaused == false) {
			isGamePaused = true;
			pauseNotice.setActive(true);
		}
	}

	@Override
	public void resume() {
		if(isGamePaused == true) {
			isGamePaused = false;
			pauseNotice.setActive(false);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Any key pauses the game; the key is reported as unhandled.
		if(!isGamePaused) {
			pause();
		}
		return false;
	}

	public void showScore(Batch batch) {
		Assets.drawFont52(batch, "Score", SCORE_LABEL_LOC.x * pixelsInUnit, SCORE_LABEL_LOC.y * pixelsInUnit, scoreWidth);
		Assets.drawFont52(batch, score + "", SCORE_VALUE_LOC.x * pixelsInUnit, SCORE_VALUE_LOC.y * pixelsInUnit, scoreWidth);
	}

	public void showTime(Batch batch) {
		Assets.drawFont52(batch, "Time", TIME_LABEL_LOC.x * pixelsInUnit, TIME_LABEL_LOC.y * pixelsInUnit, scoreWidth);
		// The cast drops the fraction, so 12.7 seconds shows as 12.
		Assets.drawFont52(batch, ((int) timeLeft) + "", TIME_VALUE_LOC.x * pixelsInUnit, TIME_VALUE_LOC.y * pixelsInUnit, scoreWidth);
	}

	public void showTarget(Batch batch) {
		Assets.drawFont48(batch, "Target", TARGET_TEXT_LOC.x * pixelsInUnit, TARGET_TEXT_LOC.y * pixelsInUnit, pixelsInUnit * 6f);
		// The value sits 0.7 units below the label, in the same six-unit-wide area.
		Assets.drawFont48(batch, target + "", TARGET_TEXT_LOC.x * pixelsInUnit, (TARGET_TEXT_LOC.y - 0.7f) * pixelsInUnit, pixelsInUnit * 6f);
	}

	public int getScore() {
		return score;
	}

	public boolean isChallengeMode() {
		return isChallengeMode;
	}

	public boolean isAgressiveMode() {
		return isAgressive;
	}

}
