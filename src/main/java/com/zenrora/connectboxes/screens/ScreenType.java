/*
 * Screens with a numeric id and display name; show methods pass getName to game.sendView, and ids
 * run 1 to 10 in declaration order.
 */
package com.zenrora.connectboxes.screens;

public enum ScreenType {
	GAME_SCREEN(1, "Game screen"),
	MAIN_MENU(2, "Main menu"),
	GAME_OVER(3, "Game over screen"),
	RATER(4, "Rate screen"),
	LOADING(5, "Loading screen"),
	SETTINGS(6, "Settings screen"),
	TUTORIAL(7, "Tutorial Screen"),
	NOTICE(8, "Notice Screen"),
	SCORES(9, "Scores & Awards Screen"),
	ACHIEVEMENT(10, "Achievement screen");
	
	private int id;
	private String name;
	
	private ScreenType(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
}
