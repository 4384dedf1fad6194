/*
 * String constants used as the category and action arguments to game.sendEvent; GameOverScreen
 * picks one of the three game-over actions by outcome.
 */
package com.zenrora.connectboxes.screens;

public class Event {
	public static final String GAME_OVER_CATEGORY = "Game Over";
	public static final String CHALLENGE_COMPLETED_ACTION = "Challenge Completed";
	public static final String CHALLENGE_FAILED_ACTION = "Challenge Failed";
	public static final String GAME_OVER_ACTION = "Regular Game Over";
	
	public static final String SETTINGS_CATEGORY = "Settings Changed";
}
