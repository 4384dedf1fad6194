/*
 * Settings screen whose SettingsWorld is shared by a generic renderer and controller created once
 * in the constructor. show logs only in debug mode and reports the settings view without
 * reinitializing the world. Touch, release and drag go to the controller and are reported handled,
 * and the Back key returns to the main menu.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.SettingsWorld;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class SettingsScreen extends BaseScreen<ConnectBoxes> {
	private SettingsWorld world;

	public SettingsScreen(ConnectBoxes game) {
		super(game);
		world = new SettingsWorld(game);
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}

	@Override
	public void show() {
		super.show();
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("SettingsScreen", "show");
		}
		game.sendView(ScreenType.SETTINGS.getName());
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		controller.touchDown(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		controller.touchUp(x, y, pointer, button);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		controller.touchDragged(x, y, pointer);
		return true;
	}
	
	@Override
	public boolean keyDown(int keycode) {		
		// Checks the polled Back state, so the keycode argument itself is not consulted.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			game.goToMainMenu();
		}
		return false;
	}

}
