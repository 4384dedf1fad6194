/*
 * Tutorial screen with a TutorialWorld shared by a generic renderer and controller. Each show logs
 * in debug mode, reports the tutorial view and re-runs the world's initialize, so it runs on every
 * entry. Touch, release and drag go to the controller and are reported handled.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.TutorialWorld;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class TutorialScreen extends BaseScreen<ConnectBoxes> {
	
	private TutorialWorld world;
	
	public TutorialScreen(ConnectBoxes game) {
		super(game);
		world = new TutorialWorld(game);
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}

	@Override
	public void show() {
		super.show();
		if (AbstractGame.DEBUG_MODE) {
			Gdx.app.log("TutorialScreen", "show");
		}
		game.sendView(ScreenType.TUTORIAL.getName());	
		world.initialize();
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
		// Back here exits the whole application through Gdx.app.exit rather than returning to the
		// main menu, as the settings and scores screens do.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			Gdx.app.exit();
		}
		return false;
	}
}
