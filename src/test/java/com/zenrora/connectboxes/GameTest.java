package com.zenrora.connectboxes;

import com.badlogic.gdx.files.FileHandle;
import com.zenrora.connectboxes.host.Device;
import com.zenrora.connectboxes.screens.LoadingScreen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;

/**
 * Starts the game from MainActivity under Robolectric, with Device as the device, and plays it as
 * a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected static final String DATA_FILE = "connect-boxes-properties-v1.json";

	protected MainActivity activity;
	protected Device device;

	/**
	 * A first run: no saved properties.
	 */
	protected void launch() throws Exception {
		launch(null, 0);
	}

	/**
	 * A later run, last played daysAgo days ago, with the saved fields given as libGDX JSON
	 * ("name: value" pairs) on top of the defaults.
	 */
	protected void launch(String savedFields, int daysAgo) throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (savedFields != null) {
			Calendar last = Calendar.getInstance();
			last.add(Calendar.DAY_OF_MONTH, -daysAgo);
			new FileHandle(new File(activity.getFilesDir(), DATA_FILE)).writeString("{theme: DOTS, speed: MEDIUM, "
					+ "bounce: SLIGHT_BOUNCE, timeLevel: NONE, isTutorialCompleted: true, daysToRate: 1, lastYear: "
					+ last.get(Calendar.YEAR) + ", lastMonth: " + last.get(Calendar.MONTH) + ", lastDayofMonth: "
					+ last.get(Calendar.DAY_OF_MONTH) + ", " + savedFields + "}", false);
		}
		device = Device.startRendering(activity);
		device.awaitScreen(LoadingScreen.class);
		device.await(() -> !(game().getScreen() instanceof LoadingScreen));
	}

	protected ConnectBoxes game() {
		return device.game();
	}

	protected String savedProperties() {
		return new FileHandle(new File(activity.getFilesDir(), DATA_FILE)).readString();
	}

	@After
	public void stopDevice() throws Exception {
		if (device != null) {
			device.stopRendering();
		}
	}
}
