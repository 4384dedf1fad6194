/*
 * Drives the whole game through GameTest's device: each test launches, taps or drags in world
 * coordinates, then waits for screens or text and checks scores, timers and what was saved.
 * Private fields are read by name, so the checks reach the tutorial board, the playground's boxes
 * and the time left without extra accessors. Live game state is read through device.call, and
 * every test ends on a screen it waits for, so no step races a screen change.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Mesh;

import com.zenrora.connectboxes.host.Device;
import com.zenrora.connectboxes.objects.Box;
import com.zenrora.connectboxes.objects.BoxColor;
import com.zenrora.connectboxes.objects.Playground;
import com.zenrora.connectboxes.objects.TutorialBoard;
import com.zenrora.connectboxes.screens.GameOverScreen;
import com.zenrora.connectboxes.screens.GameScreen;
import com.zenrora.connectboxes.screens.MainMenuScreen;
import com.zenrora.connectboxes.screens.NoticeScreen;
import com.zenrora.connectboxes.screens.ScoreScreen;
import com.zenrora.connectboxes.screens.SettingsScreen;
import com.zenrora.connectboxes.screens.TutorialScreen;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Semaphore;

/**
 * The tutorial, the menu, classic rounds, pause, extra time and power-ups, played from the start.
 */
public class PlayTest extends GameTest {

	/**
	 * Tap positions of the two power-up buttons; each button is tapped first, then the box it acts
	 * on.
	 */
	private static final float[] REMOVE_ONE = {2.5f, 0.9f};
	private static final float[] REMOVE_ALL = {7.5f, 0.9f};

	@Test
	public void tutorialConnectsTwoDotsThenLoopsFourAndOpensTheMenu() throws Exception {
		launch();
		TutorialScreen screen = device.awaitScreen(TutorialScreen.class);
		TutorialBoard board = (TutorialBoard) read(read(screen, "world"), "board");
		Box[][] boxes = (Box[][]) read(board, "boxes");

		// A plain tap on a dot, with no drag, must bring up the hint on connecting dots before any
		// drag is made.
		device.tap(center(boxes[2][1])[0], center(boxes[2][1])[1]);
		awaitText("Touch one dot and then drag your finger to the next dot to connect them.");

		device.drag(center(boxes[2][1]), center(boxes[2][2]));
		awaitText("Well done!");
		awaitText("Connect all four blue dots in the middle");

		// The path ends on the dot it starts from, which closes the loop around the four middle
		// dots.
		device.drag(center(boxes[1][1]), center(boxes[1][2]), center(boxes[2][2]), center(boxes[2][1]), center(boxes[1][1]));
		awaitText("Great! All blue dots will be removed from the board.");
		awaitText("You Are Ready to Play Now");
		// Finishing the tutorial's steps saves nothing yet; only the tap on the ready notice below
		// writes isTutorialCompleted.
		assertFalse(savedProperties().contains("isTutorialCompleted: true"));

		// the device turning on the empty board leaves no old stage's batch behind
		String meshes = device.call(() -> {
			game().resize(Device.WIDTH, Device.HEIGHT);
			return Mesh.getManagedStatus();
		});
		assertEquals(meshes, device.call(() -> {
			game().resize(Device.WIDTH, Device.HEIGHT);
			return Mesh.getManagedStatus();
		}));

		device.tap(5f, 2.9f);
		device.awaitScreen(MainMenuScreen.class);
		assertTrue(savedProperties().contains("isTutorialCompleted: true"));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackSaysGoodbye() throws Exception {
		launch("", 0);
		opens(PLAY, GameScreen.class);
		opens(CHALLENGE, NoticeScreen.class);
		opens(SCORES, ScoreScreen.class);
		Screen settings = opens(SETTINGS, SettingsScreen.class);

		// a screen left behind stops its frame timer, and the menu's starts again each time
		Semaphore ticks = (Semaphore) read(settings, "mutexRefresh");
		ticks.drainPermits();
		Thread.sleep(200);
		assertEquals(0, ticks.availablePermits());

		awaitMenu();
		device.key(KeyEvent.KEYCODE_BACK);
		awaitText("Bye for Now");
		device.tap(OK[0], OK[1]);
		// Runs what the OK tap queued on the main looper, so isFinishing is checked only after
		// that has been handled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Leaves each screen through goToMainMenu instead of a button, so every call starts from the
	 * menu; the returned screen can still be checked after it was left.
	 */
	private Screen opens(float[] button, Class<? extends Screen> type) throws Exception {
		awaitMenu();
		device.tap(button[0], button[1]);
		Screen screen = device.awaitScreen(type);
		device.call(() -> {
			game().goToMainMenu();
			return null;
		});
		return screen;
	}

	@Test
	public void classicRoundScoresMovesAndLoopsThenEnds() throws Exception {
		launch("levelI: true", 0);
		Playground playground = playRound();

		// two touching boxes of one colour
		Box[][] boxes = board(playground);
		Box first = null;
		Box second = null;
		// Scans row by row and stops at the first pair, trying the right neighbour before the one
		// below; the bounds checks keep j + 1 and i + 1 on the board.
		for (int i = 0; i < Playground.HEIGHT_COUNT && first == null; i++) {
			for (int j = 0; j < Playground.WIDTH_COUNT && first == null; j++) {
				if (j + 1 < Playground.WIDTH_COUNT && boxes[i][j].hasSameColor(boxes[i][j + 1])) {
					first = boxes[i][j];
					second = boxes[i][j + 1];
				} else if (i + 1 < Playground.HEIGHT_COUNT && boxes[i][j].hasSameColor(boxes[i + 1][j])) {
					first = boxes[i][j];
					second = boxes[i + 1][j];
				}
			}
		}
		assertNotNull("a new board offers a move", first);
		device.drag(center(first), center(second));
		// One point per removed box, so a pair scores 2.
		assertEquals(2, playground.getScore());
		awaitStill(playground);
		for (Box[] row : board(playground)) {
			assertFalse(Arrays.asList(row).contains(first));
			assertFalse(Arrays.asList(row).contains(second));
		}

		// a loop around four boxes of one colour removes every box of that colour
		Box[] loop = arrange(playground, BoxColor.PINK, new int[] {0, 0}, new int[] {0, 1}, new int[] {1, 1}, new int[] {1, 0});
		// Counted before the drag, so it includes the four arranged boxes; with seven pink boxes
		// on the board the loop adds 7 and the total becomes 9.
		int pink = count(board(playground), BoxColor.PINK);
		device.drag(center(loop[0]), center(loop[1]), center(loop[2]), center(loop[3]), center(loop[0]));
		assertEquals(2 + pink, playground.getScore());

		endRound();
		device.awaitScreen(GameOverScreen.class);
		awaitText("Game Over");
		// The final score stands on a line of its own in the game over text.
		assertTrue(shownText().contains("\n" + (2 + pink) + "\n"));
		String saved = savedProperties();
		assertTrue(saved, saved.contains("totalGames: 1"));
		assertTrue(saved, saved.contains("bestScore: " + (2 + pink)));
		device.tap(OK[0], OK[1]);
		device.awaitScreen(MainMenuScreen.class);
	}

	@Test
	public void backPausesTheRoundResumeGoesOnStopEndsIt() throws Exception {
		launch("", 0);
		Playground playground = playRound();

		device.key(KeyEvent.KEYCODE_BACK);
		awaitText("Game is Paused");
		float pausedAt = timeLeft(playground);
		// While paused, a frame passing must leave timeLeft exactly as it was, hence the zero
		// tolerance.
		device.sync();
		assertEquals(pausedAt, timeLeft(playground), 0f);
		device.tap(RESUME[0], RESUME[1]);
		awaitText("Score");
		device.sync();
		assertTrue(timeLeft(playground) < pausedAt);

		// the app going to the background pauses the round too
		controller.pause().stop();
		controller.start().resume();
		awaitText("Game is Paused");
		device.tap(STOP[0], STOP[1]);
		device.awaitScreen(MainMenuScreen.class);
	}

	@Test
	public void tappingTheClockAddsTheTimeLevelsSecondsOnce() throws Exception {
		// Four units in store at level THREE, so one tap on the clock should add three seconds and
		// leave three units.
		launch("timeAmount: 4, timeLevel: THREE, threeExtraSeconds: true", 0);
		Playground playground = playRound();

		long start = System.nanoTime();
		float before = timeLeft(playground);
		device.tap(CLOCK[0], CLOCK[1]);
		float added = timeLeft(playground) - before;
		float played = (System.nanoTime() - start) / 1e9f;
		// The clock keeps running during the tap, so the gain is three seconds less the time
		// spent, with 0.2 s slack; a tap taking 0.5 s must add more than 2.3 s, and never more
		// than 3.
		assertTrue("added " + added + " in " + played + " s", added > 3f - played - 0.2f && added <= 3f);
		assertTrue(savedProperties().contains("timeAmount: 3"));

		before = timeLeft(playground);
		device.tap(CLOCK[0], CLOCK[1]);
		// A second tap in the same round adds no time and takes no unit.
		assertTrue(timeLeft(playground) <= before);
		assertTrue(savedProperties().contains("timeAmount: 3"));
	}

	@Test
	public void afterTenGamesPowerUpsAreIntroducedOnceAndWorkOnceARound() throws Exception {
		// Nine games are saved, so this round is the tenth, and its game over leads to the
		// power-up introduction.
		launch("totalGames: 9, levelI: true", 0);
		playRound();
		endRound();
		device.awaitScreen(GameOverScreen.class);
		device.tap(OK[0], OK[1]);
		awaitText("Power-Ups");
		assertTrue(savedProperties().contains("isPowerUpEnabled: true"));
		device.tap(OK[0], OK[1]);

		Playground playground = playRound();
		Box removed = board(playground)[3][3];
		device.tap(REMOVE_ONE[0], REMOVE_ONE[1]);
		device.tap(center(removed)[0], center(removed)[1]);
		// Remove-one takes a single box for one point.
		assertEquals(1, playground.getScore());
		awaitStill(playground);
		for (Box[] row : board(playground)) {
			assertFalse(Arrays.asList(row).contains(removed));
		}
		device.tap(REMOVE_ONE[0], REMOVE_ONE[1]);
		// Using the same power-up again in this round leaves the score unchanged.
		device.tap(center(board(playground)[3][3])[0], center(board(playground)[3][3])[1]);
		assertEquals(1, playground.getScore());

		Box chosen = arrange(playground, BoxColor.YELLOW, new int[] {2, 2}, new int[] {5, 0})[0];
		int yellow = count(board(playground), BoxColor.YELLOW);
		device.tap(REMOVE_ALL[0], REMOVE_ALL[1]);
		device.tap(center(chosen)[0], center(chosen)[1]);
		// Remove-all on a yellow box scores one point per yellow box on the board, on top of the 1
		// already held.
		assertEquals(1 + yellow, playground.getScore());
		awaitStill(playground);
		device.tap(REMOVE_ALL[0], REMOVE_ALL[1]);
		device.tap(center(board(playground)[2][2])[0], center(board(playground)[2][2])[1]);
		assertEquals(1 + yellow, playground.getScore());

		endRound();
		device.awaitScreen(GameOverScreen.class);
		device.tap(OK[0], OK[1]);
		device.awaitScreen(MainMenuScreen.class);
	}

	/**
	 * Counts the boxes of one colour across every row of the board.
	 */
	private static int count(Box[][] boxes, BoxColor color) {
		int count = 0;
		for (Box[] row : boxes) {
			for (Box box : row) {
				count += box.getBoxColor() == color ? 1 : 0;
			}
		}
		return count;
	}

	private float timeLeft(Playground playground) throws Exception {
		return device.call(() -> (Float) read(playground, "timeLeft"));
	}
}
