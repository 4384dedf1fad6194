/*
 * Input and frame-update contract: the touch, key and update methods must be implemented, while
 * pause, resume and dispose default to doing nothing.
 */
package com.zenrora.libgdxextension.controller;

public abstract class Controller {

	public abstract boolean touchDown(int x, int y, int pointer, int button);

	public abstract boolean touchDragged(int x, int y, int pointer);

	public abstract void touchUp(int x, int y, int pointer, int button);

	public abstract boolean keyDown(int keycode);

	public void pause() {
	};

	public void resume() {
	};

	public void dispose() {
	};

	public abstract void update(float delta);
}
