/*
 * Holds a single AchievementObject as its only game object, created once in the constructor.
 * initialize hands it the achievement to display, so one world instance serves every achievement
 * shown.
 */
package com.zenrora.connectboxes.world;

import com.zenrora.connectboxes.Achievement;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.objects.AchievementObject;
import com.zenrora.libgdxextension.objects.World;

public class AchievementWorld extends World<ConnectBoxes> {
	private AchievementObject object;
	
	public AchievementWorld(ConnectBoxes game) {
		super(game);
		object = new AchievementObject(game);
		gameObjects.add(object);
	}
	
	public void initialize(Achievement achievement) {
		object.setAchievement(achievement);
	}
}
