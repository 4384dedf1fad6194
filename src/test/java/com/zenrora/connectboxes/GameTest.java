/*
 * Base for tests that build MainActivity with Robolectric, let Device render it on its own thread,
 * and act on the game through taps, drags and calls run between frames. launch waits until loading
 * is over and swaps every BitmapFont in Assets for one that records its text, which shownText and
 * awaitText read back. Private state such as the board is reached through read, and board and
 * arrange copy or change it inside device.call, so the render thread never sees half a change.
 * Each test ends with the device stopped.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.zenrora.connectboxes.host.Device;
import com.zenrora.connectboxes.objects.Box;
import com.zenrora.connectboxes.objects.BoxColor;
import com.zenrora.connectboxes.objects.BoxManager;
import com.zenrora.connectboxes.objects.Playground;
import com.zenrora.connectboxes.screens.GameScreen;
import com.zenrora.connectboxes.screens.LoadingScreen;
import com.zenrora.connectboxes.screens.MainMenuScreen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Starts the game from MainActivity under Robolectric, with Device as the device, and plays it as
 * a player would. Positions are in world units, 10 x 16, from the bottom left.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected static final String DATA_FILE = "connect-boxes-properties-v1.json";

	// button centres
	protected static final float[] PLAY = {5f, 11.9f};
	protected static final float[] CHALLENGE = {5f, 8.9f};
	protected static final float[] SCORES = {5f, 5.9f};
	protected static final float[] SETTINGS = {5f, 1.7f};
	protected static final float[] OK = {5f, 2.4f};
	protected static final float[] RESUME = {5f, 6.4f};
	protected static final float[] STOP = {5f, 3.4f};
	protected static final float[] CLOCK = {5f, 1f};

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected Device device;

	/**
	 * Written by the render thread inside draw and read by the test thread, hence the synchronized
	 * list.
	 */
	private final List<String> drawnText = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * A first run: no saved properties.
	 */
	protected void launch() throws Exception {
		launch(null, 0);
	}

	/**
	 * A later run, with the tutorial done and last played daysAgo days ago; savedFields are more
	 * saved fields as libGDX JSON ("name: value, ..."). With null, what the last run saved.
	 */
	protected void launch(String savedFields, int daysAgo) throws Exception {
		if (device != null) {
			// the player leaves the game before it starts again
			controller.pause().stop();
			device.stopRendering();
		}
		// a new run starts outside the tutorial, as a new process would
		ConnectBoxes.setTutorialMode(false);
		// setup() takes the new activity through create, start and resume before anything is
		// written or rendered.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		if (savedFields != null) {
			// The file is written after the activity exists, since its files directory locates the
			// file, and before rendering starts, so the game reads these values.
			writeSaved(savedFields, daysAgo);
		}
		device = Device.startRendering(activity);
		device.awaitScreen(LoadingScreen.class);
		// Waits first for the loading screen and then for any other screen, so loading has
		// finished before the fonts are swapped.
		device.await(() -> !(game().getScreen() instanceof LoadingScreen));
		device.call(() -> {
			// getFields sees only public fields; each static BitmapFont among them is replaced on
			// the render thread by a recording copy.
			for (Field field : Assets.class.getFields()) {
				if (field.getType() == BitmapFont.class) {
					field.set(null, recording((BitmapFont) field.get(null)));
				}
			}
			return null;
		});
	}

	/**
	 * Saves properties as a run last played daysAgo days ago would have, with the tutorial done.
	 */
	protected void writeSaved(String savedFields, int daysAgo) {
		Calendar last = Calendar.getInstance();
		last.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// savedFields go last inside the braces; lastMonth takes Calendar.MONTH, which counts
		// January as 0.
		dataFile().writeString("{theme: DOTS, speed: MEDIUM, bounce: SLIGHT_BOUNCE, timeLevel: NONE, "
				+ "isTutorialCompleted: true, daysToRate: 1, lastYear: " + last.get(Calendar.YEAR) + ", lastMonth: "
				+ last.get(Calendar.MONTH) + ", lastDayofMonth: " + last.get(Calendar.DAY_OF_MONTH) + ", "
				+ savedFields + "}", false);
	}

	/**
	 * The same font, noting each text it draws.
	 */
	private BitmapFont recording(BitmapFont font) {
		return new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
			@Override
			public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
				drawnText.add(str.toString());
				return super.draw(batch, str, x, y, targetWidth, halign, wrap);
			}
		};
	}

	/**
	 * The text the screen shows now, one drawn text a line.
	 */
	protected String shownText() throws Exception {
		device.sync();
		// Clearing between two syncs drops text recorded before the first, so the result holds
		// only text drawn after the clear.
		drawnText.clear();
		device.sync();
		// Iterating a synchronized list must hold its lock, as Collections.synchronizedList
		// requires, and String.join iterates it.
		synchronized (drawnText) {
			return String.join("\n", drawnText);
		}
	}

	protected void awaitText(String text) throws Exception {
		// Polls for up to 30 seconds, reading a fresh frame's text each time, and fails with what
		// the screen last showed.
		long end = System.currentTimeMillis() + 30000;
		String shown = shownText();
		while (!shown.contains(text)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("\"" + text + "\" is not shown; the screen shows:\n" + shown);
			}
			shown = shownText();
		}
	}

	protected ConnectBoxes game() {
		return device.game();
	}

	protected FileHandle dataFile() {
		return new FileHandle(new File(activity.getFilesDir(), DATA_FILE));
	}

	protected String savedProperties() {
		return dataFile().readString();
	}

	/**
	 * The saved file, read as the game reads it.
	 */
	protected Properties saved() {
		return new Json().fromJson(Properties.class, savedProperties());
	}

	/**
	 * Turns every box on the board to one colour, then loops four of them: every box goes, for
	 * 42 points.
	 */
	protected void scoreTheWholeBoard(Playground playground) throws Exception {
		int[][] cells = new int[Playground.HEIGHT_COUNT * Playground.WIDTH_COUNT][];
		for (int k = 0; k < cells.length; k++) {
			// Index k maps to row k / WIDTH_COUNT and column k % WIDTH_COUNT, e.g. k = WIDTH_COUNT
			// + 1 gives {1, 1}.
			cells[k] = new int[] {k / Playground.WIDTH_COUNT, k % Playground.WIDTH_COUNT};
		}
		Box[] boxes = arrange(playground, BoxColor.GREEN, cells);
		int score = playground.getScore();
		// The path 0, 1, 7, 6, 0 closes a square of the two lowest rows only when a row holds six
		// boxes, so that indexes 6 and 7 sit above 0 and 1.
		device.drag(center(boxes[0]), center(boxes[1]), center(boxes[7]), center(boxes[6]), center(boxes[0]));
		assertEquals(score + cells.length, playground.getScore());
	}

	/**
	 * Waits for the menu's buttons to fall in.
	 */
	protected void awaitMenu() throws Exception {
		MainMenuScreen menu = device.awaitScreen(MainMenuScreen.class);
		device.await(() -> !(Boolean) read(read(menu, "world"), "isInitializing"));
	}

	/**
	 * From the menu, PLAY, then waits for the boxes to fall in.
	 */
	protected Playground playRound() throws Exception {
		awaitMenu();
		device.tap(PLAY[0], PLAY[1]);
		GameScreen screen = device.awaitScreen(GameScreen.class);
		Playground playground = (Playground) read(read(screen, "world"), "playground");
		awaitStill(playground);
		return playground;
	}

	protected void awaitStill(Playground playground) throws Exception {
		device.await(() -> {
			for (Box[] row : (Box[][]) read(playground, "boxes")) {
				for (Box box : row) {
					if (box == null || box.isFalling()) {
						return false;
					}
				}
			}
			return !(Boolean) read(playground, "isInitializing");
		});
	}

	/**
	 * A copy of the board, read between frames: [row from the bottom][column].
	 */
	protected Box[][] board(Playground playground) throws Exception {
		return device.call(() -> {
			Box[][] boxes = (Box[][]) read(playground, "boxes");
			Box[][] copy = new Box[boxes.length][];
			for (int i = 0; i < boxes.length; i++) {
				// Rows are cloned but the boxes are not, so the copy keeps the same Box objects
				// and tests can compare them with assertSame.
				copy[i] = boxes[i].clone();
			}
			return copy;
		});
	}

	/**
	 * Puts a new box of the colour in each cell given as {row, column}, the old one going back to
	 * the pool.
	 */
	protected Box[] arrange(Playground playground, BoxColor color, int[]... cells) throws Exception {
		return device.call(() -> {
			Box[][] grid = (Box[][]) read(playground, "boxes");
			Box[] placed = new Box[cells.length];
			for (int k = 0; k < cells.length; k++) {
				Box old = grid[cells[k][0]][cells[k][1]];
				// The old box goes back to the pool before a new one is taken, and each new box is
				// sized and started with the current speed and bounce before it is stored in the
				// grid.
				BoxManager.getInstance().releaseBox(old);
				placed[k] = BoxManager.getInstance().getFreeBox(color, new Vector2(old.getPosition()));
				placed[k].resize(Device.PIXELS_PER_UNIT);
				placed[k].initialize(Properties.getInstance().getSpeedValue(), Properties.getInstance().getBounceDistance());
				grid[cells[k][0]][cells[k][1]] = placed[k];
			}
			return placed;
		});
	}

	protected static float[] center(Box box) {
		Vector2 position = box.getPosition();
		return new float[] {position.x + 0.425f, position.y + 0.425f};
	}

	/**
	 * Runs out the round's 60 seconds with one long frame.
	 */
	protected void endRound() throws Exception {
		device.call(() -> {
			game().getScreen().render(61f);
			return null;
		});
	}

	protected static Object read(Object target, String name) throws Exception {
		// Walks from the object's class up to Object, so private fields declared in a superclass
		// are found too; the first class declaring the name wins.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	@After
	public void stopDevice() throws Exception {
		// Runs after every test, even a failed one, so no render thread outlives its test.
		if (device != null) {
			device.stopRendering();
		}
	}
}
