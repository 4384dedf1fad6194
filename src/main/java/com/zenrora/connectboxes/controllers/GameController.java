/*
 * Routes key presses to the game world by passing each key code to world.keyDown and returning its
 * answer unchanged.
 */
package com.zenrora.connectboxes.controllers;

import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.controller.BaseController;
import com.zenrora.libgdxextension.objects.World;

public class GameController extends BaseController<ConnectBoxes> {
	
	public GameController(World<ConnectBoxes> world) {
		super(world);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		return world.keyDown(keyCode);
	}
	
}
