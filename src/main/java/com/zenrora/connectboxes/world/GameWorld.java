/*
 * Hosts the Playground as its only game object and forwards setup, pause and resume to it. Each
 * frame it also advances the AdMob and Chartboost helpers after the base world update.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.Playground;
import com.zenrora.libgdxextension.objects.World;

public class GameWorld extends World<ConnectBoxes> {
	private Playground playground;

	public GameWorld(ConnectBoxes game) {
		super(game);
		playground = new Playground(game);
		gameObjects.add(playground);
	}

	public void intialize(boolean isChallengeMode, boolean isAgressive) {
		playground.initialize(isChallengeMode, isAgressive);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// The ad helpers are ticked after the objects are updated, once per frame that this world
		// runs.
		game.getAdMob().update(delta);
		game.getChartboost().update(delta);
	}
	
	@Override
	public void pause() {
		playground.pause();
	}
	
	@Override
	public void resume() {
		playground.resume();
	}
}
