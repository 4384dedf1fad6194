/*
 * Pause overlay with Resume and Stop buttons; it draws, updates and forwards touches only while
 * isActive is true. Resume clears the flag and resumes the playground. Stop clears the flag and
 * reports an aborted game to the game object, using the playground's score, its challenge and
 * aggressive modes, and false for the third argument. Like the other overlays, it needs resize
 * called before drawing.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class PauseObject extends GameObject  {
	private static final float TITLE_WIDTH = 7.0f;
	
	private static final float TEXT_WIDTH = 7.0f;
	
	private static final Vector2 TITLE_POS = new Vector2(1.5f, 14.5f);
	
	private static final Vector2 TEXT_POS = new Vector2(1.5f, 10.5f);
	
	private static final Vector2 RESUME_BUTTON_POS = new Vector2(3.0f, 5.5f);
	private static final Vector2 STOP_BUTTON_POS = new Vector2(3.0f, 2.5f);
	
	private boolean isActive;
	private MenuButton resumeButton;
	private MenuButton stopButton;
	private float textWidth;
	private float titleWidth;
	
	public PauseObject(final ConnectBoxes game, final Playground playground) {
		
		resumeButton = new MenuButton(Assets.resumeButton, ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), RESUME_BUTTON_POS) {
			@Override
			public void click() {
				isActive = false;
				playground.resume();
			}
		};
		
		stopButton = new MenuButton(Assets.stopButton, ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), STOP_BUTTON_POS) {
			@Override
			public void click() {
				isActive = false;
				game.gameAborted(playground.getScore(), playground.isChallengeMode(), false, playground.isAgressiveMode());
			}
		};
	}
		
	/**
	 * Starts hidden; setActive(true) shows the overlay.
	 */
	public void initialize() {
		isActive = false;
	}
	
	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		resumeButton.resize(pixelsInUnit);
		stopButton.resize(pixelsInUnit);
		titleWidth = TITLE_WIDTH*pixelsInUnit;
		textWidth = TEXT_WIDTH*pixelsInUnit;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isActive) {
			Assets.drawTitle(batch, "Game is Paused", TITLE_POS.x*pixelsInUnit, TITLE_POS.y*pixelsInUnit, titleWidth);
			Assets.drawFont48(batch, "Are you sure you want to stop the game?", TEXT_POS.x*pixelsInUnit, TEXT_POS.y*pixelsInUnit, textWidth);
			resumeButton.draw(batch, parentAlpha);
			stopButton.draw(batch, parentAlpha);
		}
	}

	@Override
	public void update(float delta) {
		if (isActive) {
			resumeButton.update(delta);
			stopButton.update(delta);
		}	
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (isActive) {
			resumeButton.touchDown(x, y, pointer, button);
			stopButton.touchDown(x, y, pointer, button);
		}
		return false;
	}
	
	@Override
	public boolean keyDown(int keycode) {
	   return false;
	}

	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		if (isActive) {
			resumeButton.touchUp(x, y, pointer, button);
			stopButton.touchUp(x, y, pointer, button);
		}
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	public boolean isActive() {
		return isActive;
	}
	
}
