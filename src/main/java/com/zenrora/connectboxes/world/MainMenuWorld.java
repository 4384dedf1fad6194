/*
 * Builds the four main-menu buttons, each of whose click hands control to a ConnectBoxes method
 * that opens another screen, and drops them into place with a falling animation when intialize is
 * called. While that animation runs, the isInitializing flag blocks touch input; update clears it
 * once no button reports falling. Each frame also ticks the AdMob and Chartboost helpers, and
 * intialize shows an ad when AdMob reports the timing is right.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.MenuButton;
import com.zenrora.connectboxes.objects.ObjectSize;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.objects.World;
import com.badlogic.gdx.math.Vector2;

public class MainMenuWorld extends World<ConnectBoxes> {
	private class CenterX {
		private static final float MENU_X = 2.45625f;
	}

	/**
	 * Distance above its resting spot from which each button starts its drop; play has the longest
	 * drop (1.6) and settings the shortest (0.8).
	 */
	private class Falling {
		private static final float PLAY = 1.6f;
		private static final float CHALLENGE = 1.2f;
		private static final float SCORES = 1.0f;
		private static final float SETTINGS = 0.8f;
	}

	private class Location {
		private static final float PLAY_Y = 11.0f;
		private static final float CHALLENGE_Y = 8.0f;
		private static final float SCORES_Y = 5.0f;
		private static final float SETTINGS_Y = 1.0f;
	}

	private static final Vector2 PLAY_LOC = new Vector2(CenterX.MENU_X, Location.PLAY_Y);
	private static final Vector2 CHALLENGE_LOC = new Vector2(CenterX.MENU_X, Location.CHALLENGE_Y);
	private static final Vector2 SCORES_LOC = new Vector2(CenterX.MENU_X, Location.SCORES_Y);
	private static final Vector2 SETTINGS_LOC = new Vector2(3.025f, Location.SETTINGS_Y);
	
	/**
	 * True from intialize until update sees that no button is falling; touchDown and touchUp
	 * ignore input while it is set.
	 */
	private boolean isInitializing;
	private float fallPlay = Falling.PLAY;
	private float fallChallenge = Falling.CHALLENGE;
	private float fallScores = Falling.SCORES;
	private float fallSettings = Falling.SETTINGS;
	private MenuButton play;
	private MenuButton challenge;
	private MenuButton scores;
	private MenuButton settings;
	
	public MainMenuWorld(ConnectBoxes game) {
		super(game);
		play = new MenuButton(Assets.playMenuButton, ObjectSize.MENU_BUTTON.getSize(), ObjectSize.MENU_BUTTON_LARGE.getSize(), PLAY_LOC) {
			@Override
			public void click() {
				game.startGame();
			}
		};
		challenge = new MenuButton(Assets.challengeMenuButton, ObjectSize.MENU_BUTTON.getSize(), ObjectSize.MENU_BUTTON_LARGE.getSize(), CHALLENGE_LOC) {
			@Override
			public void click() {
				game.showChallengeChoice();
			}
		};
		scores = new MenuButton(Assets.scoresMenuButton, ObjectSize.MENU_BUTTON.getSize(), ObjectSize.MENU_BUTTON_LARGE.getSize(), SCORES_LOC) {
			@Override
			public void click() {
				game.showScores();
			}
		};
		settings = new MenuButton(Assets.settingsMenuButton, ObjectSize.MENU_SETTINGS_BUTTON.getSize(), ObjectSize.MENU_SETTINGS_BUTTON_LARGE.getSize(), SETTINGS_LOC) {
			@Override
			public void click() {
				game.showSettings();
			}
		};
		gameObjects.add(play);
		gameObjects.add(challenge);
		gameObjects.add(scores);
		gameObjects.add(settings);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// The checks stop at the first button still falling, and the flag is cleared only when all
		// four have landed.
		if(isInitializing) {
			boolean isFalling = false;
			if(play.isFalling()) {
				isFalling = true;
			} else if(challenge.isFalling()) {
				isFalling = true;
			} else if(scores.isFalling()) {
				isFalling = true;
			} else if(settings.isFalling()) {
				isFalling = true;
			}
			if(!isFalling) {
				isInitializing = false;
			}
		}
		game.getAdMob().update(delta);
		game.getChartboost().update(delta);
	}
	
	/**
	 * Each button is placed fall units above its resting location and then told to fall that same
	 * amount. For example, play starts at y 12.6 (11.0 + 1.6) and comes to rest at 11.0.
	 */
	public void intialize() {
		isInitializing = true;
		play.setPositionBeforeFalling(PLAY_LOC.x, PLAY_LOC.y + fallPlay);
		play.fall(fallPlay);
		challenge.setPositionBeforeFalling(CHALLENGE_LOC.x, CHALLENGE_LOC.y + fallChallenge);
		challenge.fall(fallChallenge);
		scores.setPositionBeforeFalling(SCORES_LOC.x, SCORES_LOC.y + fallScores);
		scores.fall(fallScores);
		settings.setPositionBeforeFalling(SETTINGS_LOC.x, SETTINGS_LOC.y + fallSettings);
		settings.fall(fallSettings);
		if(game.getAdMob().isTimingOk()) {
			game.showAd();
		}
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(!isInitializing) {
			for(GameObject o : gameObjects) {
				o.touchDown(screenX, screenY, pointer, button);
			}
		}
		// Returns false in every case, so the touch is never reported as consumed, even when a
		// button handled it.
		return false;
	}
	
	@Override
	public void touchUp(int screenX, int screenY, int pointer, int button) {
		if(!isInitializing) {
			for(GameObject o : gameObjects) {
				o.touchUp(screenX, screenY, pointer, button);
			}
		}
	}
}
