/*
 * Holds one TutorialBoard as its only game object and forwards initialize to it.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.TutorialBoard;
import com.zenrora.libgdxextension.objects.World;

public class TutorialWorld extends World<ConnectBoxes> {
	private TutorialBoard board;
	
	public TutorialWorld(ConnectBoxes game) {
		super(game);
		board = new TutorialBoard(game);
		gameObjects.add(board);
	}
	
	public void initialize() {
		board.initialize();
	}
}
