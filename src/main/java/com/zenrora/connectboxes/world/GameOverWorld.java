/*
 * Wraps a single GameOverObject registered as the world's only game object. It forwards both the
 * setup (score, mode and challenge outcome) and the notice checks to that object, so one world is
 * reused across game endings.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.GameOverObject;
import com.zenrora.libgdxextension.objects.World;

public class GameOverWorld extends World<ConnectBoxes> {
	private GameOverObject object;
	
	public GameOverWorld(ConnectBoxes game) {
		super(game);
		object = new GameOverObject(game);
		gameObjects.add(object);
	}
	
	public void initialize(int score, boolean isChallengeMode, boolean isChallengeCompleted) {
		object.intialize(score, isChallengeMode, isChallengeCompleted);
	}
	
	public void checkNotices() {
		object.checkNotices();
	}
}
