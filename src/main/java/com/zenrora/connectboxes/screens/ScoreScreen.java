/*
 * Scores screen backed by a ScoreWorld with a generic renderer and controller. Each show reports
 * the scores view and reinitializes the world. touchDown returns whatever the controller returns,
 * while touchUp always reports false, and Back returns to the main menu.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.ScoreWorld;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class ScoreScreen extends BaseScreen<ConnectBoxes> {
	private ScoreWorld world;
	
	public ScoreScreen(ConnectBoxes game) {
		super(game);
		world = new ScoreWorld(game);
		renderer = new BaseRenderer<>(world);
		controller = new BaseController<>(world);
	}

	@Override
	public void show() {
		super.show();
		game.sendView(ScreenType.SCORES.getName());
		world.initialize();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Passes through the controller's answer, unlike the other screens here, which return a
		// fixed value.
		return controller.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		controller.touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			game.goToMainMenu();
		}
		return false;
	}
}
