/*
 * Keeps the game and a list of game objects, and passes resize, update and input calls to each
 * object in list order. The input methods return false whatever the objects answer, and pause and
 * resume do nothing.
 */
package com.zenrora.libgdxextension.objects;

import com.zenrora.libgdxextension.AbstractGame;

import java.util.ArrayList;
import java.util.List;

public class World<T extends AbstractGame> {

	private static final int INITIAL_LIST_SIZE = 2;
	protected T game;
	protected List<GameObject> gameObjects;

	public World(T game) {
		this.game = game;
		gameObjects = new ArrayList<GameObject>(INITIAL_LIST_SIZE);
	}

	public void resize(float pixelsInUnitY) {
		for (GameObject go : gameObjects) {
			// The scale is cast to int before it reaches each object, so 31.7 pixels per unit
			// becomes 31.
			go.resize((int) pixelsInUnitY);
		}
	}

	public void update(float deltaTime) {
		for (GameObject go : gameObjects) {
			go.update(deltaTime);
		}
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		// Every object gets the touch even if an earlier one handled it, since the returned values
		// are ignored.
		for (GameObject go : gameObjects) {
			go.touchDown(x, y, pointer, button);
		}
		return false;
	}

	public void touchUp(int x, int y, int pointer, int button) {
		for (GameObject go : gameObjects) {
			go.touchUp(x, y, pointer, button);
		}
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (GameObject go : gameObjects) {
			go.touchDragged(x, y, pointer);
		}
		return false;
	}

	public boolean keyDown(int keyCode) {
		for (GameObject go : gameObjects) {
			go.keyDown(keyCode);
		}
		return false;
	}

	public void pause() {
	}

	public void resume() {
	}

	public List<GameObject> getGameObjects() {
		return gameObjects;
	}

	public void setGameObjects(List<GameObject> gameObjects) {
		this.gameObjects = gameObjects;
	}

	public T getGame() {
		return game;
	}

	public void setGame(T game) {
		this.game = game;
	}
}
