/*
 * Kinds of notice NoticeScreen can present; each carries the display name that NoticeScreen.show
 * reports as the view through getName.
 */
package com.zenrora.connectboxes.screens;

public enum NoticeType {
	CHALLENGE_NOTICE("Challenge Notice"),
	RATE_SCREEN("Rate Notice"),
	POWER_UP_INTRODUCTION("Power-Ups Introduction"),
	CHALLENGE_INTRODUCTION("Challenge Introduction"),
	WELCOME_BACK_NOTICE("Welcome Back Notice"),
	COME_BACK_REMINDER("Come Back Reminder"),
	POLLFISH_SURVEY("Pollfish Survey Offer"),
	ADCOLONY_VIDEO("AdColony Video Offer"),
	CHARTBOOST_VIDEO("Chartboost Video Offer"),
	HEYZAP_VIDEO("Heyzap Video Offer");
	
	private final String name;
	
	private NoticeType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
