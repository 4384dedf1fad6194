/*
 * Gameplay screen that connects a GameWorld to the game-specific GameRenderer and GameController.
 * setChallengeMode only stores the two flags, which reach the world when show calls
 * world.intialize. They must therefore be set before the screen is shown to affect that round.
 * Touch and drag events go to the controller and are reported handled, and key presses are
 * answered by the controller's own return value.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.controllers.GameController;
import com.zenrora.connectboxes.renderers.GameRenderer;
import com.zenrora.connectboxes.world.GameWorld;
import com.zenrora.libgdxextension.screen.BaseScreen;

public class GameScreen extends BaseScreen<ConnectBoxes> {
	
	private GameWorld world;
	private boolean isChallengeMode;
	private boolean isAgressive;

	public GameScreen(ConnectBoxes game) {
		super(game);
		world = new GameWorld(game);
		renderer = new GameRenderer(world);
		controller = new GameController(world);
	}
		
	public void setChallengeMode(boolean isChallengeMode, boolean isAgressive) {
		this.isChallengeMode = isChallengeMode;
		this.isAgressive = isAgressive;
	}
	
	@Override
	public void show() {
		super.show();
		game.sendView(ScreenType.GAME_SCREEN.getName());
		world.intialize(isChallengeMode, isAgressive);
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
	
	/**
	 * Lets the world react to the app pausing after the base screen has handled it.
	 */
	@Override
	public void pause() {
		super.pause();
		world.pause();
	}
	
	@Override
	public void resume() {
		super.resume();
		world.pause();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return controller.keyDown(keycode);
	}
}
