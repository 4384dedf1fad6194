/*
 * Holds one ScoreBoard as its only game object and forwards initialize to it.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.ScoreBoard;
import com.zenrora.libgdxextension.objects.World;

public class ScoreWorld extends World<ConnectBoxes> {
	private ScoreBoard board;
	
	public ScoreWorld(ConnectBoxes game) {
		super(game);
		board = new ScoreBoard(game);
		gameObjects.add(board);
	}
	
	public void initialize() {
		board.initialize();
	}
}
