package com.zenrora.connectboxes.host;

import com.zenrora.connectboxes.MainActivity;
import com.zenrora.connectboxes.screens.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game here, with Robolectric as the Android host and Device as the device: builds
 * MainActivity, renders through the loading screen and prints the first screen shown after it.
 * Run it with: mvn -q test -Dtest=Launcher -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device device = Device.startRendering(activity);
		device.awaitScreen(LoadingScreen.class);
		device.await(() -> !(device.game().getScreen() instanceof LoadingScreen));
		System.out.println("First screen after loading: " + device.screen().getClass().getSimpleName());
		device.stopRendering();
	}
}
