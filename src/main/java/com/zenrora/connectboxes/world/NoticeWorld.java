/*
 * Holds one NoticeBoard, built with the given Rater, as its only game object. initialize sets
 * which NoticeType the board shows, so one world serves every notice.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Rater;
import com.zenrora.connectboxes.objects.NoticeBoard;
import com.zenrora.connectboxes.screens.NoticeType;
import com.zenrora.libgdxextension.objects.World;

public class NoticeWorld extends World<ConnectBoxes> {
	private NoticeBoard board;
	
	public NoticeWorld(ConnectBoxes game, Rater rater) {
		super(game);
		board = new NoticeBoard(game, rater);
		gameObjects.add(board);
	}
	
	public void initialize(NoticeType type) {
		board.setType(type);
	}
}
