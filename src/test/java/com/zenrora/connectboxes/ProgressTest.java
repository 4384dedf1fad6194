/*
 * Plays challenges, rating, scores, settings, achievements and the welcome back through taps on
 * the screens, the way a player would, and checks both the text shown and the fields saved
 * afterwards. playChallenge is the common way into a challenge round: it picks the conservative
 * target and waits until the board is still, so a test can score or end the round at once. Several
 * tests move from one notice to the next in a fixed order, because each appears only after the OK
 * on the one before.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.zenrora.connectboxes.objects.Box;
import com.zenrora.connectboxes.objects.ChallengeManager.TimeLevel;
import com.zenrora.connectboxes.objects.Playground;
import com.zenrora.connectboxes.objects.Theme;
import com.zenrora.connectboxes.screens.AchievementScreen;
import com.zenrora.connectboxes.screens.GameOverScreen;
import com.zenrora.connectboxes.screens.GameScreen;
import com.zenrora.connectboxes.screens.MainMenuScreen;
import com.zenrora.connectboxes.screens.NoticeScreen;
import com.zenrora.connectboxes.screens.ScoreScreen;
import com.zenrora.connectboxes.screens.SettingsScreen;

import org.junit.Test;

import java.util.List;

/**
 * Challenges, rating, scores, settings, achievements and the welcome back, played from the start.
 */
public class ProgressTest extends GameTest {

	/**
	 * Tap positions, in world coordinates, of buttons on the challenge, rating and score screens.
	 */
	private static final float[] GOT_IT = {5f, 1.9f};
	private static final float[] CONSERVATIVE = {5f, 4.9f};
	private static final float[] RATE = {5f, 5.9f};
	private static final float[] NOT_NOW = {5f, 2.9f};
	private static final float[] SCORES_OK = {5f, 1.5f};
	private static final float[] AWARDS_STRIP = {5f, 13.1f};

	private Playground playChallenge() throws Exception {
		device.tap(CONSERVATIVE[0], CONSERVATIVE[1]);
		GameScreen screen = device.awaitScreen(GameScreen.class);
		Playground playground = (Playground) read(read(screen, "world"), "playground");
		// Waiting for the board to settle keeps later taps and scoring off boxes that are still
		// moving.
		awaitStill(playground);
		return playground;
	}

	@Test
	public void challengesOfferTwoTargetsAndMoveTimeAndLevels() throws Exception {
		launch("", 0);
		awaitMenu();
		device.tap(CHALLENGE[0], CHALLENGE[1]);
		awaitText("Challenge Mode");
		// The challenge introduction appears on the first visit and must be dismissed before the
		// targets show.
		device.tap(GOT_IT[0], GOT_IT[1]);
		awaitText("Ready for a Challenge?");
		String shown = shownText();
		assertTrue(shown, shown.contains("Conservative \t - 65") && shown.contains("Agressive \t - 145"));

		playChallenge();
		// The chosen conservative target is shown during the round.
		assertTrue(shownText().contains("Target\n65"));
		// Ending the round with no moves scores 0, below the target of 65, so the challenge is
		// lost.
		endRound();
		device.awaitScreen(GameOverScreen.class);
		awaitText("Challenge Failed");
		Properties saved = saved();
		assertEquals(1, saved.getTotalChallenges());
		assertEquals(0, saved.getWonChallenges());
		assertEquals(0, saved.getTimeAmount());
		assertEquals(TimeLevel.THREE, saved.getTimeLevel());

		// a lost challenge lowers the next targets
		device.call(() -> {
			game().goToMainMenu();
			return null;
		});
		awaitMenu();
		device.tap(CHALLENGE[0], CHALLENGE[1]);
		// A lost challenge with 0 points lowers the conservative target from 65 to 26.
		awaitText("Conservative \t - 26");
		Playground playground = playChallenge();
		// Scoring the whole board gives 42 here, above the target of 26, so the challenge is won
		// and one unit of time is added.
		scoreTheWholeBoard(playground);
		endRound();
		awaitText("Challenge Completed!");
		saved = saved();
		assertEquals(2, saved.getTotalChallenges());
		assertEquals(1, saved.getWonChallenges());
		assertEquals(1, saved.getTimeAmount());
		assertEquals(42, saved.getBestChallengeScore());
	}

	/**
	 * With the rater ready (no days left to wait) and a target of 32 (one challenge played, lost
	 * with 0 points), wins a challenge and taps OK.
	 */
	private void winAChallengeWithTheRaterReady() throws Exception {
		launch("daysToRate: 0, totalChallenges: 1, timeLevel: THREE", 0);
		awaitMenu();
		device.tap(CHALLENGE[0], CHALLENGE[1]);
		awaitText("Conservative \t - 32");
		scoreTheWholeBoard(playChallenge());
		endRound();
		awaitText("Challenge Completed!");
		device.tap(OK[0], OK[1]);
		awaitText("Rate Us!");
	}

	@Test
	public void rateOpensTheStoreAndKeepsTheGameRated() throws Exception {
		winAChallengeWithTheRaterReady();
		device.tap(RATE[0], RATE[1]);
		device.awaitScreen(MainMenuScreen.class);
		// Rate must start a view intent on the store address before the menu returns.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(ConnectBoxes.GOOGLE_PLAY_URL, intent.getDataString());
		assertTrue(saved().isRated());
	}

	@Test
	public void notNowPutsTheRatingOffADay() throws Exception {
		winAChallengeWithTheRaterReady();
		device.tap(NOT_NOW[0], NOT_NOW[1]);
		device.awaitScreen(MainMenuScreen.class);
		assertFalse(saved().isRated());
		// Not now saves one day to wait and turns the rater off at once, without marking the game
		// rated.
		assertEquals(1, saved().getDaysToRate());
		assertFalse(game().isRaterAllowed());
	}

	@Test
	public void scoresShowTheSavedFiguresAndTheAwardsList() throws Exception {
		// levelI and threeExtraSeconds are the two awards shown as 2/12, and the 8 units of time
		// appear after a tab.
		launch("bestScore: 57, totalGames: 14, wonChallenges: 3, timeAmount: 8, levelI: true, "
				+ "threeExtraSeconds: true, scores: [57, 40, 12]", 0);
		awaitMenu();
		device.tap(SCORES[0], SCORES[1]);
		device.awaitScreen(ScoreScreen.class);
		awaitText("Best Score\n57\nAwards Won\n2/12\nGames Played\n14\nChallenges Won\n3\n\t8");

		// The same strip toggles between the awards list and the overview.
		device.tap(AWARDS_STRIP[0], AWARDS_STRIP[1]);
		awaitText("< BACK TO THE OVERVIEW");
		String shown = shownText();
		for (Achievement achievement : Achievement.values()) {
			assertTrue(achievement.getName(), shown.contains(achievement.getName()));
		}
		device.tap(AWARDS_STRIP[0], AWARDS_STRIP[1]);
		awaitText("> TAP HERE TO SEE AWARDS");
		device.tap(SCORES_OK[0], SCORES_OK[1]);
		device.awaitScreen(MainMenuScreen.class);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void settingsKeepOneChoiceARowAndTheNextRoundUsesThem() throws Exception {
		launch("", 0);
		awaitMenu();
		device.tap(SETTINGS[0], SETTINGS[1]);
		SettingsScreen screen = device.awaitScreen(SettingsScreen.class);
		// One tap in each row: theme, speed and bounce.
		device.tap(8.2f, 13.2f); // HEARTS
		device.tap(6.1f, 8.5f); // FAST
		device.tap(2.9f, 3.8f); // NO BOUNCE

		Object world = read(screen, "world");
		for (String row : new String[] {"theme", "speed", "bounce"}) {
			int selected = 0;
			// Each row must have exactly one enabled button after the tap.
			for (SettingsButton button : (List<SettingsButton>) read(world, row)) {
				selected += button.isEnabled() ? 1 : 0;
			}
			assertEquals(row, 1, selected);
		}
		Properties saved = saved();
		assertEquals(Theme.HEARTS, saved.getTheme());
		assertEquals(Properties.Speed.FAST, saved.getSpeed());
		assertEquals(Properties.Bounce.NO_BOUNCE, saved.getBounce());

		// Leaves the settings screen before starting a round, so the round is built with the saved
		// choices.
		device.tap(5f, 1.1f);
		Playground playground = playRound();
		for (Box[] row : board(playground)) {
			for (Box each : row) {
				// Every box takes the hearts texture named after its colour, the fast speed and no
				// bounce.
				assertEquals("hearts/" + each.getBoxColor().getName(), ((AtlasRegion) read(each, "texture")).name);
				assertEquals(Properties.Speed.FAST.getSpeed(), (Float) read(each, "speed"), 0f);
				assertEquals(0f, (Float) read(each, "bounce"), 0f);
			}
		}
	}

	@Test
	public void aNewRankOrTimeLevelOpensTheAchievementScreen() throws Exception {
		launch("", 0);
		// A first round that scores the whole board reaches the first rank.
		scoreTheWholeBoard(playRound());
		endRound();
		device.awaitScreen(GameOverScreen.class);
		device.tap(OK[0], OK[1]);
		device.awaitScreen(AchievementScreen.class);
		awaitText("Congratulations, you have reached a new rank of Newby!");
		device.tap(OK[0], OK[1]);

		awaitMenu();
		device.tap(CHALLENGE[0], CHALLENGE[1]);
		device.tap(GOT_IT[0], GOT_IT[1]);
		playChallenge();
		// Even a lost first challenge reaches the three extra seconds level, which together with
		// the rank gives the 2 awards counted below.
		endRound();
		device.awaitScreen(GameOverScreen.class);
		device.tap(OK[0], OK[1]);
		awaitText("3 Extra Seconds");
		awaitText("Congratulations, you have reached a new extra time level!");
		device.tap(OK[0], OK[1]);

		awaitMenu();
		device.tap(SCORES[0], SCORES[1]);
		awaitText("Awards Won\n2/12");
	}

	@Test
	public void aLaunchTheDayAfterWelcomesThePlayerBackOnce() throws Exception {
		// A last play one day ago brings the welcome back, which adds five units to the two saved.
		launch("timeAmount: 2", 1);
		device.awaitScreen(NoticeScreen.class);
		awaitText("Great to See You Again");
		assertEquals(7, saved().getTimeAmount());
		device.tap(OK[0], OK[1]);
		device.awaitScreen(MainMenuScreen.class);

		// Null keeps what is saved and 0 means the same day, so there is no second welcome and no
		// more time.
		launch(null, 0);
		device.awaitScreen(MainMenuScreen.class);
		assertEquals(7, saved().getTimeAmount());
	}
}
