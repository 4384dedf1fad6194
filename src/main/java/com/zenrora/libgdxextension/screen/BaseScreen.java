package com.zenrora.libgdxextension.screen;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.controller.Controller;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

/**
 * The static width and height hold the game area set by Renderer. screenWidth and screenHeight
 * hold the full screen.
 */
public class BaseScreen<T extends AbstractGame> implements Screen, InputProcessor {

	// Static variables
	private static final String TAG = BaseScreen.class.getSimpleName();

	public static int screenWidth;
	public static int screenHeight;

	public static int width;
	public static int height;

	protected Controller controller;
	protected Renderer renderer;

	// The game this screen belongs to
	protected T game;

	// Timer to pace the game loop
	Timer timRefresh;

	// Desired FPS
	protected FPS fps;

	// Semaphores
	protected final Semaphore mutexRefresh = new Semaphore(0);
	/**
	 * mutexRefresh counts timer ticks and starts empty. mutexRefreshing is held while a frame
	 * updates and renders.
	 */
	protected final Semaphore mutexRefreshing = new Semaphore(1);

	protected boolean rendered;

	public BaseScreen(final T game) {

		this.game = game;

		timRefresh = new Timer();

		fps = FPS.DEFAULT;

	}

	@Override
	public void show() {

		// Set this screen as the input processor
		Gdx.input.setInputProcessor(this);

		// Back and menu keys are kept from the system. Menu goes to the main menu in keyDown.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		
	}

	public static int getWorldX(int x) {
		int deltaX = (screenWidth - width) / 2;
		return x - deltaX;
	}

	public static int getWorldY(int y) {
		int deltaY = (screenHeight - height) / 2;
		// Input y grows downward, so it is flipped and the top margin removed. For example, on
		// 1024x768 (game height 640, margin 64), y=64 maps to 640.
		return height - (y - deltaY);
	}

	public static int getScreenX(int x) {
		int deltaX = (screenWidth - width) / 2;
		return x + deltaX;
	}

	public static int getScreenY(int y) {
		int deltaY = (screenHeight - height) / 2;
		return height - (y - deltaY);
	}

	/**
	 * Start the timer
	 */
	public void initialiseTimer() {

		timRefresh.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// A tick arriving while a frame is running finds the permit taken, or while a
				// frame is already owed finds its permit waiting, and is dropped rather than queued.
				if (mutexRefresh.availablePermits() == 0 && mutexRefreshing.tryAcquire()) {
					mutexRefreshing.release();
					mutexRefresh.release();
				}
			}
		}, 0, fps.getFramePeriod());
		rendered = true;

	}

	public void semaphoreLoop(float delta) {
		// The timer starts on the first render after each show, because initialiseTimer sets
		// rendered and hide clears it.
		if (!rendered) {
			initialiseTimer();
		}
		try {
			// Blocks the render thread until the next tick, capping the frame rate at fps.
			mutexRefresh.acquire();
			mutexRefreshing.acquire();

			controller.update(delta);
			renderer.render(delta);

			mutexRefreshing.release();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void render(float delta) {
		semaphoreLoop(delta);

	}

	@Override
	public void resize(int width, int height) {
			if (AbstractGame.DEBUG_MODE)
			Gdx.app.log(TAG, "Resizing game");
		renderer.resize(width, height);

	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		// The timer stops while the screen is hidden and starts again on its next render.
		timRefresh.cancel();
		timRefresh = new Timer();
		rendered = false;
	}

	@Override
	public void pause() {
			if (AbstractGame.DEBUG_MODE)
			Gdx.app.log(TAG, "Pausing game");

	}

	@Override
	public void resume() {
			if (AbstractGame.DEBUG_MODE)
			Gdx.app.log(TAG, "Resuming game");

	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// This checks the live key state rather than the keycode passed in.
		if (Gdx.input.isKeyPressed(Input.Keys.MENU)) {
			game.goToMainMenu();
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
