/*
 * Checks where a launch lands: a first run reaches the tutorial and saves the first-time flag,
 * while a later one reaches the menu.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.screens.MainMenuScreen;
import com.zenrora.connectboxes.screens.TutorialScreen;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void firstRunLoadsAndShowsTheTutorial() throws Exception {
		launch();
		device.awaitScreen(TutorialScreen.class);
		assertTrue(savedProperties().contains("isFirstTime: true"));
		assertEquals(55, device.call(() -> Assets.atlas.getRegions().size).intValue());
	}

	@Test
	public void laterRunWithTheTutorialDoneShowsTheMenu() throws Exception {
		// writeSaved marks the tutorial done, so this run skips it.
		launch("totalGames: 3", 0);
		device.awaitScreen(MainMenuScreen.class);
	}
}
