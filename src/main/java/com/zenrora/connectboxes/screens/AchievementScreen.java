/*
 * Screen presenting a single achievement: the constructor creates an AchievementWorld and wires a
 * generic BaseRenderer and BaseController to it, so drawing and input share that world. setType
 * records the achievement and initializes the world with it. show reports the achievement's name
 * as a view only once one has been set. Touches go to the controller, and Back returns to the main
 * menu.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.Achievement;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.AchievementWorld;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class AchievementScreen extends BaseScreen<ConnectBoxes> {
	private AchievementWorld world;
	private Achievement achievement;
	
	public AchievementScreen(ConnectBoxes game) {
		super(game);
		world = new AchievementWorld(game);
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}
	
	public void setType(Achievement achievement) {
		this.achievement = achievement;
		world.initialize(achievement);
	}
	
	@Override
	public void show() {
		super.show();
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("GameOverScreen", "show");
		}
		if (achievement != null) {
			game.sendView(achievement.getName());
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Polls whether Back is currently held instead of reading keycode, so any key event seen
		// while Back is down leads to the menu.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			game.goToMainMenu();
		}
		return false;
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

}
