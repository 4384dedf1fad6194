/*
 * Plays each service offer through the game's own flow: a round ends, its game over is dismissed,
 * and the survey, video or interstitial offer that follows is answered with a tap. The services'
 * callbacks are called directly on the activity or the wrapper. Results are checked in the saved
 * time amount, in the screens shown and in log lines under the Analytics and AndroidPollfish tags,
 * which logged scans through ShadowLog.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.screens.GameOverScreen;
import com.zenrora.connectboxes.screens.MainMenuScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Surveys, rewarded videos, interstitials, analytics and the activity's lifecycle. The stand-ins
 * serve nothing, so each test plays the service's part by calling back as its SDK would.
 */
public class ServicesTest extends GameTest {

	/**
	 * Tap positions of the yes and no answers on the offer notices.
	 */
	private static final float[] YES = {5f, 5.1f};
	private static final float[] NO = {5f, 2.1f};

	private void playARoundAndTapOk() throws Exception {
		playRound();
		endRound();
		device.awaitScreen(GameOverScreen.class);
		device.tap(OK[0], OK[1]);
	}

	/**
	 * Matches by substring, so the check passes if any message under the tag contains the text.
	 */
	private boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aReceivedSurveyIsOfferedAndItsCompletionAddsTime() throws Exception {
		launch("totalChallenges: 1, levelI: true, timeLevel: THREE, timeAmount: 2", 0);
		// The survey arrives before the round, so the offer appears once the game over is
		// dismissed.
		activity.onPollfishSurveyReceived(false, 50);
		playARoundAndTapOk();
		awaitText("Complete a short survey and earn 25 units of extra time!");

		device.tap(YES[0], YES[1]);
		assertTrue(logged("Analytics", "Calling Pollfish.show()"));
		activity.onPollfishSurveyCompleted(false, 50);
		// 2 saved units plus 25 for the survey make 27.
		awaitText("Great, you just received 25 units of extra time! \n\n You now have 27 units");
		assertEquals(27, saved().getTimeAmount());
		device.tap(OK[0], OK[1]);
		device.awaitScreen(MainMenuScreen.class);
		assertTrue(logged("Analytics", "POLLFISH, Survey Completed, Survey Completed, 50"));
	}

	@Test
	public void notNowTurnsSurveysOff() throws Exception {
		launch("totalChallenges: 1, levelI: true, timeLevel: THREE", 0);
		activity.onPollfishSurveyReceived(false, 50);
		playARoundAndTapOk();
		awaitText("Complete a short survey");
		device.tap(NO[0], NO[1]);
		device.awaitScreen(MainMenuScreen.class);

		playARoundAndTapOk();
		device.awaitScreen(MainMenuScreen.class);
		// After no, a later round goes straight to the menu and the survey stays unavailable.
		assertFalse(game().getPollfish().isSurveyAvailable());
	}

	@Test
	public void aCachedVideoIsOfferedAndItsCompletionAddsTime() throws Exception {
		launch("levelI: true, timeLevel: THREE, timeAmount: 2", 0);
		AndroidChartboost chartboost = (AndroidChartboost) game().getChartboost();
		chartboost.didCacheRewardedVideo("Default");
		playARoundAndTapOk();
		awaitText("Watch a short video and earn 10 units of extra time!");

		device.tap(YES[0], YES[1]);
		assertFalse("the video is used up", chartboost.isVideoAvailable());
		chartboost.didCompleteRewardedVideo("Default", Chartboost.VIDEO_REWARD);
		// 2 saved units plus 10 for the video make 12.
		awaitText("Great, you just received 10 units of extra time! \n\n You now have 12 units");
		assertEquals(12, saved().getTimeAmount());
		device.tap(OK[0], OK[1]);
		device.awaitScreen(MainMenuScreen.class);
	}

	@Test
	public void notNowWaitsBeforeTheNextVideoOffer() throws Exception {
		launch("levelI: true", 0);
		((AndroidChartboost) game().getChartboost()).didCacheRewardedVideo("Default");
		playARoundAndTapOk();
		awaitText("Watch a short video");
		device.tap(NO[0], NO[1]);
		device.awaitScreen(MainMenuScreen.class);

		playARoundAndTapOk();
		device.awaitScreen(MainMenuScreen.class);
		// After no, the next round goes straight to the menu, yet the cached video is still
		// available because it was never shown.
		assertTrue(game().getChartboost().isVideoAvailable());
	}

	@Test
	public void theMenuShowsALoadedInterstitialWhenDueAtMostSixTimes() throws Exception {
		launch("", 0);
		awaitMenu();
		AndroidAdMob adMob = (AndroidAdMob) game().getAdMob();
		adMob.onAdLoaded();
		// The ad is loaded, but its wait has not passed, so the menu shows nothing.
		showMenu();
		assertEquals("not due yet", 0, ConnectBoxes.getAdMobShowCount());

		// Each pass loads an ad and advances the timing by 120 s before showing the menu; the
		// count stops at six, so the seventh pass leaves its ad loaded.
		for (int shown = 1; shown <= 7; shown++) {
			adMob.onAdLoaded();
			device.call(() -> {
				adMob.update(120f);
				return null;
			});
			showMenu();
			assertEquals(Math.min(shown, 6), ConnectBoxes.getAdMobShowCount());
		}
		assertTrue("the seventh stays loaded", adMob.isAdReady());
	}

	private void showMenu() throws Exception {
		device.call(() -> {
			game().goToMainMenu();
			return null;
		});
		awaitMenu();
	}

	@Test
	public void viewsEventsAndTimingsReachTheLog() throws Exception {
		launch("", 0);
		awaitMenu();
		device.tap(SETTINGS[0], SETTINGS[1]);
		device.tap(8.2f, 13.2f);
		assertTrue(logged("Analytics", ConnectBoxes.GA_CODE + " view: Loading screen"));
		assertTrue(logged("Analytics", ConnectBoxes.GA_CODE + " timing: Loading Timing"));
		assertTrue(logged("Analytics", ConnectBoxes.GA_CODE + " view: Main menu"));
		assertTrue(logged("Analytics", ConnectBoxes.GA_CODE + " view: Settings screen"));
		// The settings change is logged with the theme picked by the tap at 8.2, 13.2.
		assertTrue(logged("Analytics", ConnectBoxes.GA_CODE + " event: Settings Changed, HEARTS, HEARTS, null"));
	}

	@Test
	public void resumingTheActivityStartsPollfishAgain() throws Exception {
		launch("", 0);
		awaitMenu();
		// Clears earlier log lines so the checks below see only what this pause and resume wrote.
		ShadowLog.reset();
		controller.pause().stop();
		controller.start().resume();
		assertTrue(logged("AndroidPollfish", "onPollfishSurveyNotAvailable"));
		assertTrue(logged("Analytics", "POLLFISH, Survey Not Available"));
		awaitMenu();

		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}
}
