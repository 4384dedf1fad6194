/*
 * Drives the game's screen flow on top of AbstractGame, holding one instance of each screen and
 * switching between them with setScreen. create sets portrait mode, prepares the asset manager,
 * the properties, the rater and the challenge, notice and achievement managers, generates fonts
 * and shows the LoadingScreen. startingGame then builds every other screen and picks the tutorial,
 * the welcome-back notice or the menu. Navigation methods dereference screen fields assigned in
 * startingGame, so none may run before it. The services passed to the constructor are kept and
 * exposed through getters, and a static counter caps interstitial ads.
 */
package com.zenrora.connectboxes;

import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.connectboxes.objects.NoticeManager;
import com.zenrora.connectboxes.screens.AchievementScreen;
import com.zenrora.connectboxes.screens.GameOverScreen;
import com.zenrora.connectboxes.screens.GameScreen;
import com.zenrora.connectboxes.screens.LoadingScreen;
import com.zenrora.connectboxes.screens.MainMenuScreen;
import com.zenrora.connectboxes.screens.NoticeScreen;
import com.zenrora.connectboxes.screens.NoticeType;
import com.zenrora.connectboxes.screens.ScoreScreen;
import com.zenrora.connectboxes.screens.SettingsScreen;
import com.zenrora.connectboxes.screens.TutorialScreen;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.analytics.AnalyticsEngine;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.badlogic.gdx.Gdx;

/**
 * ConnectBoxes
 * This class is responsible for all game events and its accommodating in different screens.
 */
public class ConnectBoxes extends AbstractGame {

    public static final String APP_NAME = "Match & Connect Dots";
    public static final String APP_VERSION = "1.21";
    public static final boolean SHOW_ADMOB_ADS = true;
    public static final boolean GOOGLE_PLAY_INSTANCE = true;
    public static final String GOOGLE_PLAY_URL = "market://details?id=com.zenrora.connectboxes";

    public static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String GA_CODE = "UA-0000000-0";

    private MainMenuScreen menuScreen;
    private GameScreen gameScreen;
    private GameOverScreen gameOverScreen;
    private ScoreScreen scoreScreen;
    private SettingsScreen settingsScreen;
    private NoticeScreen noticeScreen;
    private LoadingScreen loadingScreen;
    private AchievementScreen achievementScreen;
    private TutorialScreen tutorialScreen;

    /**
     * Static flag set and read only through setTutorialMode and isTutorialMode; nothing in this
     * class ties it to which screen is current.
     */
    private static boolean isTutorial;

    private Properties properties;
    private Rater rater;
    private AdMobController adMob;
    private Pollfish pollfish;
    private Chartboost chartboost;
    /**
     * Interstitial counter shared by every instance. showAd refuses once it exceeds 5, and the
     * constructor resets it to 0.
     */
    private static int adMobShowCount = 0;

    static {
        // Runs once when the class is loaded, before any instance exists, so the inherited
        // DEBUG_MODE is already true when the constructor runs.
        DEBUG_MODE = true;
    }

    public ConnectBoxes(AnalyticsEngine analytics, Rater rater, AdMobController adMob, Pollfish pollfish, Chartboost chartboost) {
        super(analytics);
        this.rater = rater;
        this.adMob = adMob;
        this.pollfish = pollfish;
        this.chartboost = chartboost;
        adMobShowCount = 0;
    }

    @Override
    public void create() {
        Renderer.isLandscape = false;

        Assets.createAssetManager();
        properties = Properties.getInstance();
        properties.initializeProperties();

        // The rater is initialised here, before startingGame hands it to NoticeScreen and before
        // isRaterAllowed or showRateDialog can query it.
        rater.initialize(GOOGLE_PLAY_INSTANCE);

        ChallengeManager.getInstance().initialize();
        // NoticeManager receives this game instance, so it can reach the navigation methods below.
        NoticeManager.getInstance().initialize(this);
        AchievementManager.getInstance().initialize();

        // Fonts are generated before the first screen is set, and getFontSize reads pixelsPerUnit
        // as it stands at this point.
        Assets.loadFonts();

        loadingScreen = new LoadingScreen(this);
        setScreen(loadingScreen);
    }

    /**
     * Create the screens.
     * Show the tutorial, the welcome back notice or the game menu.
     */
    public void startingGame() {

        // Each screen is created once here and reused; later navigation only changes which one is
        // current.
        menuScreen = new MainMenuScreen(this);
        gameOverScreen = new GameOverScreen(this);
        scoreScreen = new ScoreScreen(this);
        settingsScreen = new SettingsScreen(this);
        noticeScreen = new NoticeScreen(this, rater);
        tutorialScreen = new TutorialScreen(this);
        achievementScreen = new AchievementScreen(this);

        gameScreen = new GameScreen(this);
        // The game screen starts in classic mode, neither challenge nor aggressive, until
        // startChallenge changes it.
        gameScreen.setChallengeMode(false, false);

        // Precedence: an incomplete tutorial wins over the welcome-back notice, which wins over
        // the menu.
        if (isShowingTutorial()) {
            startTutorial();
        } else if (isShowingWelcomeBackMessage()) {
            showWelcomeBackMessage();
        } else {
            setScreen(menuScreen);
        }
    }

    public void startTutorial() {
        setScreen(tutorialScreen);
    }

    /**
     * Start the next game. Set the game mode as classic.
     */
    public void startGame() {
        // The mode is set before setScreen, so the game screen already holds it when it becomes
        // current.
        gameScreen.setChallengeMode(false, false);
        setScreen(gameScreen);
    }

    /**
     * Start the next game in the 'Challenge' mode.
     */
    public void startChallenge(boolean isAgressive) {
        gameScreen.setChallengeMode(true, isAgressive);
        setScreen(gameScreen);
    }

    /**
     * Show the 'Challenge' introduction before the first challenge, the 'Challenge' notice otherwise.
     */
    public void showChallengeChoice() {
        // Zero recorded challenges means none has been played yet, so the introduction notice is
        // shown instead of the regular challenge notice.
        if (Properties.getInstance().getTotalChallenges() == 0) {
            noticeScreen.setType(NoticeType.CHALLENGE_INTRODUCTION);
            setScreen(noticeScreen);
        } else {
            showChallenge();
        }
    }

    public void showChallenge() {
        noticeScreen.setType(NoticeType.CHALLENGE_NOTICE);
        setScreen(noticeScreen);
    }

    public void showPowerUpsIntroduction() {
        noticeScreen.setType(NoticeType.POWER_UP_INTRODUCTION);
        setScreen(noticeScreen);
    }

    /**
     * Update the 'Challenge' progress if needed and show the game over screen.
     *
     * @param score is the total score gained in some point.
     */
    public void gameOver(int score, boolean isChallengeMode, boolean isChallengeCompleted, boolean isAgressive) {
        // Only challenge runs update challenge progress, with the score, the completion flag and
        // the aggressive flag; classic games skip straight to the game-over screen.
        if (isChallengeMode) {
            ChallengeManager.getInstance().update(score, isChallengeCompleted, isAgressive);
        }
        gameOverScreen.initialize(score, isChallengeMode, isChallengeCompleted);
        setScreen(gameOverScreen);
    }

    /**
     * Delegates to NoticeManager without changing screens; whether any notice follows is decided
     * there.
     */
    public void checkNotices(int score, boolean isChallengeMode, boolean isChallengeCompleted) {
        NoticeManager.getInstance().gameOver(score, isChallengeMode, isChallengeCompleted);
    }

    /**
     * Update the 'Challenge' progress if needed and load the menu screen.
     */
    public void gameAborted(int score, boolean isChallengeMode, boolean isChallengeCompleted, boolean isAgressive) {
        // An aborted challenge still records its score and completion, as in gameOver, but returns
        // to the menu instead of the game-over screen.
        if (isChallengeMode) {
            ChallengeManager.getInstance().update(score, isChallengeCompleted, isAgressive);
        }
        goToMainMenu();
    }

    /**
     * Load the main menu.
     */
    @Override
    public void goToMainMenu() {
        setScreen(menuScreen);
    }

    /**
     * Show the table of user's scores.
     */
    public void showScores() {
        setScreen(scoreScreen);
    }

    /**
     * Load the settings menu.
     */
    public void showSettings() {
        setScreen(settingsScreen);
    }

    public void showNotice(NoticeType type) {
        noticeScreen.setType(type);
        setScreen(noticeScreen);
    }

    public void showAchievement(Achievement achievement) {
        achievementScreen.setType(achievement);
        setScreen(achievementScreen);
    }

    /**
     * Show the 'Rate the game' dialog if the rater allows it.
     */
    public void showRateDialog() {
        // When the rater refuses, nothing happens and the current screen stays.
        if (rater.isAllowed()) {
            showNotice(NoticeType.RATE_SCREEN);
        }
    }

    public Chartboost getChartboost() {
        return chartboost;
    }

    public Pollfish getPollfish() {
        return pollfish;
    }

    public AdMobController getAdMob() {
        return adMob;
    }

    public static int getAdMobShowCount() {
        return adMobShowCount;
    }

    public static void increaseAdMobShowCount() {
        adMobShowCount++;
    }

    /**
     * Adds 6 instead of setting a fixed value. Starting from any count of 0 or more, the result
     * exceeds 5, so showAd stops showing ads; e.g. 2 becomes 8.
     */
    public static void disableAdMob() {
        adMobShowCount = adMobShowCount + 6;
    }

    public boolean isRaterAllowed() {
        return rater.isAllowed();
    }

    /**
     * If the tutorial has not been completed yet, start the tutorial.
     *
     * @return true if the tutorial has not been completed and false otherwise.
     */
    public boolean isShowingTutorial() {
        // True until Properties records the tutorial as completed.
        return !Properties.getInstance().isTutorialCompleted();
    }

    public boolean isShowingWelcomeBackMessage() {
        // Reads a static flag kept on Properties; nothing is computed here.
        return Properties.isTomorrow;
    }

    public void showWelcomeBackMessage() {
        // Each call adds the comeback value before showing the notice, so calling this twice adds
        // it twice.
        ChallengeManager.getInstance().addComeBackValue();
        showNotice(NoticeType.WELCOME_BACK_NOTICE);
    }

    public void showPollFishNotice() {
        showNotice(NoticeType.POLLFISH_SURVEY);
    }

    public void showChartboostRewardedVideo() {
        showNotice(NoticeType.CHARTBOOST_VIDEO);
    }

    public void showHeyzapRewardedVideo() {
        showNotice(NoticeType.HEYZAP_VIDEO);
    }

    public void exitGame() {
        // Shows a reminder notice instead of quitting; fullExit and exit are the methods that end
        // the application.
        noticeScreen.setType(NoticeType.COME_BACK_REMINDER);
        setScreen(noticeScreen);
    }

    public void showAd() {
        // Both conditions must hold: the ad must be ready and the count at most 5, so a count of 5
        // still shows an ad and 6 does not. This method does not increment the counter;
        // increaseAdMobShowCount has to be called separately.
        if (adMob.isAdReady() && getAdMobShowCount() <= 5) {
            Log.showDebugInfo(ConnectBoxes.APP_NAME, "Show admob ad");
            adMob.showAd();
        } else {
            Log.showDebugInfo(ConnectBoxes.APP_NAME, "Not showing admob ad");
        }
    }

    /**
     * Exit the game.
     */
    public void fullExit() {
        Gdx.app.exit();
    }

    public static void exit() {
        Gdx.app.exit();
    }

    public static void setTutorialMode(boolean isTutorial) {
        ConnectBoxes.isTutorial = isTutorial;
    }

    public static boolean isTutorialMode() {
        return isTutorial;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposal order is the base class first, then the screen currently set, then the shared
        // static assets.
        if (getScreen() != null) {
            getScreen().dispose();
        }
        Assets.dispose();
    }
}
