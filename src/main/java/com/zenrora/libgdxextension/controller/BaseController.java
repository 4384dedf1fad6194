/*
 * Forwards touch down, drag and up, and each update, straight to the World it was built with,
 * returning the world's own answers; subclasses reach it through the protected world field.
 */
package com.zenrora.libgdxextension.controller;

import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.objects.World;

/**
 * Hands touches and updates on to its world. Keys are left to the subclasses that want them.
 */
public class BaseController<T extends AbstractGame> extends Controller {

	protected final World<T> world;

	public BaseController(World<T> world) {
		this.world = world;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return world.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return world.touchDragged(x, y, pointer);
	}

	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		world.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning false leaves every key unhandled unless a subclass overrides this.
		return false;
	}

	@Override
	public void update(float delta) {
		world.update(delta);
	}
}
