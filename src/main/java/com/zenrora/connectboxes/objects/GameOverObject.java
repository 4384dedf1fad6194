/*
 * Shows the end-of-game screen: a title that depends on the mode and outcome, the final score, the
 * remaining extra time and challenge progress, and an OK button that leads on to the next step.
 * intialize must be called with each game's result and resize with the pixel scale before drawing,
 * since every position is kept in world units and multiplied by pixelsInUnit when drawn. Touch and
 * update calls are passed straight to the button, and its click either asks the game for a rating
 * or hands the stored result to game.checkNotices.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

/**
 * World-unit layout constants follow; the three clock anchors move left as the remaining-time
 * number gains digits.
 */
public class GameOverObject extends GameObject  {
	private static final String SINGULAR_CHALLENGE = "challenge";
	private static final String PLURAL_CHALLANGES = "challenges";
	private static final float SCORE_WIDTH = 6.0f;
	private static final float TITLE_WIDTH = 7.0f;
	
	private static final Vector2 TITLE_POS = new Vector2(1.5f, 14.5f);
	private static final Vector2 CLOCK_LOC_I = new Vector2(4.2f, 5.2f);
	private static final Vector2 CLOCK_LOC_II = new Vector2(3.8f, 5.2f);
	private static final Vector2 CLOCK_LOC_III = new Vector2(3.5f, 5.2f);
	private static final Vector2 SCORE_LABEL_LOC = new Vector2(2.0f, 10.6f);
	private static final Vector2 SCORE_VALUE_LOC = new Vector2(2.0f, 9.1f);
	private static final Vector2 OK_BUTTON_POS = new Vector2(2.9625f, 1.5f);
	
	private boolean isChallengeCompleted;
	private ConnectBoxes game;
	private MenuButton okButton;
	private boolean isChallengeMode;
	private int score;
	private float scoreWidth;
	private float titleWidth;
	
	public GameOverObject(final ConnectBoxes game) {
		this.game = game;
		
		// The button is the same small size at rest and when pressed, so its press animation has
		// no size change to run.
		okButton = new MenuButton(Assets.okButton, ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_BUTTON_POS) {
			@Override
			public void click() {
				// A rating is offered only after a completed challenge, when the game allows it
				// and the player has not yet rated. In that case checkNotices is not called from
				// here.
				if (isChallengeMode && isChallengeCompleted && game.isRaterAllowed() && !Properties.getInstance().isRated()) {
					game.showRateDialog();
				} else {
					checkNotices();
				}
			}
		};
	}
		
	/**
	 * Stores the result shown by every later draw; the values persist until the next call, so call
	 * it before each display.
	 */
	public void intialize(int score, boolean isChallengeMode, boolean isChallengeCompleted) {
		this.score = score;
		this.isChallengeMode = isChallengeMode;
		this.isChallengeCompleted = isChallengeCompleted;
	}
	
	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		okButton.resize(pixelsInUnit);
		scoreWidth = SCORE_WIDTH*pixelsInUnit;
		titleWidth = TITLE_WIDTH*pixelsInUnit;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		showTitle(batch);
		showScore(batch);
		okButton.draw(batch, parentAlpha);
	}

	@Override
	public void update(float delta) {
		okButton.update(delta);
	}

	public void showTitle(Batch batch) {
		if (isChallengeMode) {
			if (isChallengeCompleted) {
				showTitleWithText(batch, "Challenge Completed!");
			} else {
				showTitleWithText(batch, "Challenge Failed");
			}
		} else {
			showTitleWithText(batch, "Game Over");
		}
	}
	
	public void showTitleWithText(Batch batch, String text) {
		Assets.drawTitle(batch, text, TITLE_POS.x*pixelsInUnit, TITLE_POS.y*pixelsInUnit, titleWidth);
	}
	
	public void showScore(Batch batch) {
		Assets.drawFont52(batch, "Your score was", SCORE_LABEL_LOC.x*pixelsInUnit, SCORE_LABEL_LOC.y*pixelsInUnit, scoreWidth);
		Assets.drawTitle(batch, "" + score, SCORE_VALUE_LOC.x*pixelsInUnit, SCORE_VALUE_LOC.y*pixelsInUnit, scoreWidth);
		// Extra time and next-level progress are shown only once the challenge manager reports at
		// least one challenge.
		if (ChallengeManager.getInstance().getTotalChallenges() > 0) {
			showTimeAmount(batch);
			if (isChallengeMode)
				showNextLevel(batch);
		}
	}
	
	public void showTimeAmount(Batch batch) {
		int remaining;
		float challengeY;
		remaining = ChallengeManager.getInstance().getTimeAmount();
		// In challenge mode the time line is raised 0.8 units, leaving room below it for the
		// next-level message.
		if (isChallengeMode) {
			challengeY = 0.8f;
		} else {
			challengeY = 0.0f;
		}
		if (remaining == 0) {
			Assets.drawFont48(batch, "\n\n\n\nNo extra time left", SCORE_VALUE_LOC.x*pixelsInUnit, (SCORE_VALUE_LOC.y + challengeY)*pixelsInUnit, scoreWidth);
		} else if (remaining < 10) {						
			batch.draw(Assets.clock, (int)(CLOCK_LOC_I.x*pixelsInUnit), (int)(((CLOCK_LOC_I.y + challengeY)*pixelsInUnit)), pixelsInUnit, pixelsInUnit);
			Assets.drawFont52Left(batch, "\t" + remaining, (CLOCK_LOC_I.x + 1.25f)*pixelsInUnit, ((CLOCK_LOC_I.y + 0.75f + challengeY)*pixelsInUnit), 2.0f*pixelsInUnit);
		} else if (remaining < 100) {
			batch.draw(Assets.clock, (int)(CLOCK_LOC_II.x*pixelsInUnit), (int)(((CLOCK_LOC_II.y + challengeY)*pixelsInUnit)), pixelsInUnit, pixelsInUnit);
			Assets.drawFont52Left(batch, "\t" + remaining, (CLOCK_LOC_II.x + 1.25f)*pixelsInUnit, ((CLOCK_LOC_II.y + 0.75f+ challengeY)*pixelsInUnit), 3.0f*pixelsInUnit);
		} else {
			batch.draw(Assets.clock, (int)(CLOCK_LOC_III.x*pixelsInUnit), (int)(((CLOCK_LOC_III.y + challengeY)*pixelsInUnit)), pixelsInUnit, pixelsInUnit);
			Assets.drawFont52Left(batch, "\t" + remaining, (CLOCK_LOC_III.x + 1.25f)*pixelsInUnit, ((CLOCK_LOC_III.y + 0.75f + challengeY)*pixelsInUnit), 4.0f*pixelsInUnit);
		}
	}

	public void showNextLevel(Batch batch) {
		int remaining = ChallengeManager.getInstance().challengesToNextLevel();
		if (remaining > 0) {
			// Shares the SCORE_VALUE_LOC anchor with the score and relies on the leading line
			// breaks to sit below it. For remaining = 1 the word is "challenge", for 3 it is
			// "challenges"; nothing is drawn at 0 or below.
			Assets.drawFont36(batch, "\n\n\n\n\n\n\n" + " Win " + remaining + " more " + ((remaining == 1) ? SINGULAR_CHALLENGE : PLURAL_CHALLANGES) + " to proceed to the next level", SCORE_VALUE_LOC.x*pixelsInUnit, SCORE_VALUE_LOC.y*pixelsInUnit, scoreWidth);
		}
	}
	
	
	public void checkNotices() {
		game.checkNotices(score, isChallengeMode, isChallengeCompleted);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return okButton.touchDown(x, y, pointer, button);
	}

	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		okButton.touchUp(x, y, pointer, button);
	}
}
