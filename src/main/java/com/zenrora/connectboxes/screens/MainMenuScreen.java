/*
 * Main menu screen: a MainMenuWorld is shared by a generic renderer and controller built once in
 * the constructor. Every show reports the main menu view and re-runs the world's intialize, so it
 * runs on each entry rather than once. Touches go to the controller and are reported handled, and
 * the Back key asks the game to exit.
 */
package com.zenrora.connectboxes.screens;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.world.MainMenuWorld;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.renderer.BaseRenderer;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public class MainMenuScreen extends BaseScreen<ConnectBoxes> {

	private MainMenuWorld world;
	
	public MainMenuScreen(ConnectBoxes game) {
		super(game);
		world = new MainMenuWorld(game);
		renderer = new BaseRenderer<ConnectBoxes>(world);
		controller = new BaseController<ConnectBoxes>(world);
	}
	
	@Override
	public void show() {
		super.show();
		Log.showDebugInfo("MainMenuScreen", "show()");
		
		game.sendView(ScreenType.MAIN_MENU.getName());		
		world.intialize();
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
	public boolean keyDown(int keycode) {
		
		// Exits only when Back is held at the time of this key event; other keys do nothing here
		// and the event is reported unhandled.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {			
			game.exitGame();
		}
		return false;
	}
	
	@Override
	public void hide() {
		super.hide();
		Log.showDebugInfo("MainMenuScreen", "hide");
	}
	
}
