/*
 * Builds the service wrappers directly on the launched activity and calls the services' callbacks
 * by hand, checking availability, rewards and timing flags after each one. Rewards go into
 * ChallengeManager's time amount, so each reward check reads that amount before and after the
 * callback.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrora.connectboxes.objects.ChallengeManager;

import org.junit.Test;

/**
 * When each service offers something: a survey, a rewarded video, an interstitial.
 */
public class ServicesRulesTest extends GameTest {

	@Test
	public void aSurveyIsAvailableOnceReceivedUntilCompletedOrTurnedOff() throws Exception {
		launch();
		Analytics analytics = new Analytics(activity);
		AndroidPollfish pollfish = new AndroidPollfish(activity, analytics);
		assertFalse(pollfish.isSurveyAvailable());
		pollfish.onPollfishSurveyReceived(false, 40);
		assertTrue(pollfish.isSurveyAvailable());
		pollfish.disable();
		assertFalse(pollfish.isSurveyAvailable());

		pollfish = new AndroidPollfish(activity, analytics);
		pollfish.onPollfishSurveyReceived(false, 40);
		int time = ChallengeManager.getInstance().getTimeAmount();
		pollfish.onPollfishSurveyCompleted(false, 40);
		assertEquals(time + Pollfish.SURVEY_REWARD, ChallengeManager.getInstance().getTimeAmount());
		assertTrue(pollfish.isSurveyCompleted());
		// initialize clears the completed flag, but a survey received after it is still not
		// offered in the same run.
		pollfish.initialize();
		assertFalse(pollfish.isSurveyCompleted());
		pollfish.onPollfishSurveyReceived(false, 40);
		assertFalse("one survey a run", pollfish.isSurveyAvailable());
	}

	@Test
	public void aVideoIsOfferedWhenCachedAndDueAndIsUsedUpByShowing() throws Exception {
		launch();
		AndroidChartboost chartboost = new AndroidChartboost(activity, new Analytics(activity));
		assertFalse(chartboost.isTimingOk());
		// Timing is not ready until onCreate, which makes the first offer ready at once;
		// initializeTiming then starts the wait again.
		chartboost.onCreate();
		assertTrue("the first offer needs no wait", chartboost.isTimingOk());
		chartboost.initializeTiming();
		chartboost.update(299f);
		assertFalse(chartboost.isTimingOk());
		// 299 s plus 1 s reaches the 300 s wait.
		chartboost.update(1f);
		assertTrue(chartboost.isTimingOk());

		assertFalse(chartboost.isVideoAvailable());
		chartboost.didCacheRewardedVideo("Default");
		assertTrue(chartboost.isVideoAvailable());
		// Showing uses the cached video up; another cache callback is needed before a new offer.
		chartboost.showRewardedVideo();
		assertFalse(chartboost.isVideoAvailable());
		int time = ChallengeManager.getInstance().getTimeAmount();
		chartboost.didCompleteRewardedVideo("Default", Chartboost.VIDEO_REWARD);
		assertTrue(chartboost.isVideoCompleted());
		assertEquals(time + Chartboost.VIDEO_REWARD, ChallengeManager.getInstance().getTimeAmount());
		// initialize clears both the completed flag and the timing.
		chartboost.initialize();
		assertFalse(chartboost.isVideoCompleted());
		assertFalse(chartboost.isTimingOk());
	}

	@Test
	public void anInterstitialIsShownOnceLoadedAndDueAndCountedUpToTheLimit() throws Exception {
		launch();
		AndroidAdMob adMob = new AndroidAdMob(activity);
		assertFalse(adMob.isAdReady());
		assertFalse(adMob.isTimingOk());
		adMob.update(119f);
		assertFalse(adMob.isTimingOk());
		// 119 s plus 1 s reaches the 120 s wait.
		adMob.update(1f);
		assertTrue(adMob.isTimingOk());

		adMob.onAdLoaded();
		assertTrue(adMob.isAdReady());
		int count = ConnectBoxes.getAdMobShowCount();
		adMob.showAd();
		assertEquals(count + 1, ConnectBoxes.getAdMobShowCount());
		assertFalse(adMob.isAdReady());
		assertFalse("the timing starts again", adMob.isTimingOk());
		// Closing the ad does not mark a new one as loaded.
		adMob.onAdClosed();
		assertFalse("the next one has not loaded", adMob.isAdReady());

		// the game shows only a loaded ad, and a new game starts counting again
		count = ConnectBoxes.getAdMobShowCount();
		game().showAd();
		assertEquals(count, ConnectBoxes.getAdMobShowCount());
		// The show count is shared across instances, and constructing a new game resets it to 0.
		new ConnectBoxes(null, null, null, null, null);
		assertEquals(0, ConnectBoxes.getAdMobShowCount());
	}
}
