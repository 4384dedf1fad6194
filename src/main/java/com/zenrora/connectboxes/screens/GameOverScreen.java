/*
 * End-of-game screen: a GameOverWorld is shared by a generic renderer and controller created in
 * the constructor. initialize reports one game-over event for the final score and then passes the
 * same values to the world. show reports the game-over view, and touches go to the controller.
 * Back hands control to the world's checkNotices instead of leaving directly.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.GameOverWorld;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class GameOverScreen extends BaseScreen<ConnectBoxes> {

	private GameOverWorld world;

	public GameOverScreen(ConnectBoxes game) {
		super(game);
		
		world = new GameOverWorld(game);
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}
	
	public void initialize(int score, boolean isChallengeMode, boolean isChallengeCompleted) {
		// The mode is checked first, so isChallengeCompleted only matters in challenge mode.
		// Example: score 120 with (true, false) sends CHALLENGE_FAILED_ACTION as both action and
		// label, with 120L as the value.
		if (isChallengeMode) {
			if (isChallengeCompleted) {
				game.sendEvent(Event.GAME_OVER_CATEGORY, Event.CHALLENGE_COMPLETED_ACTION, Event.CHALLENGE_COMPLETED_ACTION, (long)score);
			}
			else {
				game.sendEvent(Event.GAME_OVER_CATEGORY, Event.CHALLENGE_FAILED_ACTION, Event.CHALLENGE_FAILED_ACTION, (long)score);
			}
		}
		else {
			game.sendEvent(Event.GAME_OVER_CATEGORY, Event.GAME_OVER_ACTION, Event.GAME_OVER_ACTION, (long)score);
		}
		world.initialize(score, isChallengeMode, isChallengeCompleted);
	}
	
	@Override
	public void show() {
		super.show();
		Log.showDebugInfo("GameOverScreen", "show()");
		game.sendView(ScreenType.GAME_OVER.getName());
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		controller.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		controller.touchUp(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			world.checkNotices();
		}
		return false;
	}
}
