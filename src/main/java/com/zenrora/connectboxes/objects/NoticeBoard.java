/*
 * Shows one modal notice panel at a time. The current NoticeType, set through setType, picks its
 * text, its buttons and how it handles input. The constructor builds every button once as an
 * anonymous MenuButton whose click() calls back into ConnectBoxes, the Rater, or the helpers
 * returned by getPollfish() and getChartboost(). resize turns the unit constants into pixels for
 * the board and all of its buttons. draw, update, touchDown, touchUp and keyDown branch on the
 * same type, so only the buttons drawn for a notice get updates and touches. The survey and video
 * notices also check whether the reward has been earned, and switch from an offer with two buttons
 * to a confirmation with one OK button.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.Chartboost;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Pollfish;
import com.zenrora.connectboxes.Rater;
import com.zenrora.connectboxes.screens.NoticeType;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class NoticeBoard extends GameObject{
    
    // location
    public static final float BTN_X_POS = 2.9625f;
    /**
     * Drawn left-aligned in the 36 font on the power-ups notice, wrapped to textWidth.
     */
    private static final String POWER_UPS_INTRO = "Now you can use power-ups to achieve a better score. Power-ups can be used only once during the game.";
    /**
     * Width, in units, of the short descriptions beside each power-up icon; resize turns it into
     * subTextWidth.
     */
    private static final float SUB_TEXT_WIDTH = 5.8f;
    /**
     * The pixel fields below are set only in resize, from the unit constants and pixelsInUnit.
     * They keep their default 0 until then, so resize must run before draw.
     */
    private float powerUpSize;
    private float titleWidth;
    private float textWidth;
    private float wideTextWidth;
    /**
     * Also the base for wideTextWidth, which adds 0.2 units. At 100 pixels per unit that gives 720
     * px instead of 700.
     */
    private static final float TEXT_WIDTH = 7.0f;
    private float subTextWidth;
    private static final float TITLE_WIDTH = 7.0f;
    
    /**
     * All positions are in world units and are multiplied by pixelsInUnit on every draw, so a
     * resize moves them without any recomputation here.
     */
    private static final Vector2 GENERAL_TITLE_POS = new Vector2(1.5f, 14.0f);
    private static final Vector2 GENERAL_TEXT_POS = new Vector2(1.5f, 10.0f);
    /**
     * Also the anchor for the survey and video texts, which draw it shifted by -0.1 units in x and
     * -2 units in y.
     */
    private static final Vector2 CHALLENGE_INTRO_TEXT_POS = new Vector2(1.5f, 12.0f);
    
    private static final Vector2 RATE_TITLE_POS = new Vector2(1.5f, 14.0f);
    private static final Vector2 RATE_TEXT_POS = new Vector2(1.5f, 11.8f);
    /**
     * Yes sits 3 units above No in the same column. At 100 pixels per unit they land at y 500 and
     * 200.
     */
    private static final Vector2 RATE_YES_BUTTON_POS = new Vector2(BTN_X_POS, 5.0f);
    private static final Vector2 RATE_NO_BUTTON_POS = new Vector2(BTN_X_POS, 2.0f);
    
    /**
     * Also used by the two video buttons. Only one pair is ever drawn for a given type, so the
     * shared spots never overlap on screen.
     */
    private static final Vector2 POLLFISH_YES_BUTTON_POS = new Vector2(BTN_X_POS, 4.2f);
    private static final Vector2 POLLFISH_NO_BUTTON_POS = new Vector2(BTN_X_POS, 1.2f);
    
    private static final Vector2 CHALLENGE_TITLE_POS = new Vector2(1.5f, 14.0f);
    private static final Vector2 CHALLENGE_TEXT_POS = new Vector2(1.5f, 10.4f);
    /**
     * Shared by okExitGameButton, okGoToMenuButton and thanksMenuButton. Each notice type draws at
     * most one of them.
     */
    private static final Vector2 OK_BUTTON_POS = new Vector2(BTN_X_POS, 1.5f);
    private static final Vector2 CHALLENGE_INTRO_BUTTON_POS = new Vector2(BTN_X_POS, 1.0f);
    /**
     * The two choice buttons use the larger MENU_BUTTON size, so they get their own x instead of
     * BTN_X_POS.
     */
    private static final Vector2 CONSERVATIVE_BUTTON_POS = new Vector2(2.45625f, 4.0f);
    private static final Vector2 AGRESSIVE_BUTTON_POS = new Vector2(2.45625f, 1.5f);
    
    /**
     * Bottom-left corners of the power-up icons. They sit at x 1.5, left of the titles and texts
     * placed at x 3.0.
     */
    private static final Vector2 REMOVE_ONE_LOC = new Vector2(1.5f, 8.0f);
    private static final Vector2 REMOVE_ALL_LOC = new Vector2(1.5f, 5.0f);
    
    private static final Vector2 POWER_UPS_TITLE = new Vector2(1.5f, 14.0f);
    private static final Vector2 POWER_UPS_INTRO_TEXT = new Vector2(1.5f, 12.0f);
    /**
     * Each power-up's title sits 1 unit above its description text, and both start right of the
     * icon column.
     */
    private static final Vector2 POWER_UPS_REMOVE_ONE_TITLE = new Vector2(3.0f, 9.0f);
    private static final Vector2 POWER_UPS_REMOVE_ONE_TEXT = new Vector2(3.0f, 8.0f);
    private static final Vector2 POWER_UPS_REMOVE_ALL_TITLE = new Vector2(3.0f, 6.0f);
    private static final Vector2 POWER_UPS_REMOVE_ALL_TEXT = new Vector2(3.0f, 5.0f);
    
    // other
    private ConnectBoxes game;
    /**
     * Chooses which branch every drawing and input method takes. It is null until setType is
     * called, and then no branch matches.
     */
    private NoticeType type;
    private MenuButton rateYesButton;
    private MenuButton rateNoButton;
    /**
     * okExitGameButton and okGoToMenuButton share the same image and position but do different
     * things: one quits fully, the other returns to the menu after optional reward bookkeeping.
     */
    private MenuButton okExitGameButton;
    private MenuButton okGoToMenuButton;
    private MenuButton thanksMenuButton;
    private MenuButton startChallengeButton;
    private MenuButton conservativeButton;
    private MenuButton agressiveButton;
    private MenuButton pollfishYesButton;
    private MenuButton pollfishNoButton;
    private MenuButton chartboostYesButton;
    private MenuButton chartboostNoButton;
    
    /**
     * Creates all twelve buttons up front; the type field decides later which ones are active. The
     * anonymous click() bodies reach game and rater through the final parameters, and
     * okGoToMenuButton reads the type field each time it is clicked.
     */
    public NoticeBoard(final ConnectBoxes game, final Rater rater) {
        
        this.game = game;
        
        rateYesButton = new MenuButton(Assets.rateButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), RATE_YES_BUTTON_POS) {

            @Override
            public void click() {
                // Records the rating choice before leaving, so the Rater's state is updated even
                // though the board is replaced by the menu.
                rater.rate();
                game.goToMainMenu();
            }
        };
        
        rateNoButton = new MenuButton(Assets.notNowButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), RATE_NO_BUTTON_POS) {

            @Override
            public void click() {
                rater.doNotRate();
                game.goToMainMenu();
            }
        };
        
        okExitGameButton = new MenuButton(Assets.okButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_BUTTON_POS) {

            @Override
            public void click() {
                game.fullExit();
            }
        };
        
        okGoToMenuButton = new MenuButton(Assets.okButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_BUTTON_POS) {

            @Override
            public void click() {
                // This one button serves the power-ups notice, the completed survey and the
                // completed video. It branches on type so only the reward notices do their reset
                // work, and power-ups just go to the menu.
                if(type == NoticeType.POLLFISH_SURVEY){
                    // The price is widened to long to serve as the event value.
                    game.sendEvent(Pollfish.EVENT_CATEGORY, Pollfish.ACTION_COMPLETED, Pollfish.ACTION_COMPLETED, (long) game.getPollfish().getLastPrice());
                    // After reporting the completion, the survey helper is initialized again and
                    // its status refreshed before the menu is shown.
                    game.getPollfish().initialize();
                    game.getPollfish().showStatus();
                } else if (type == NoticeType.CHARTBOOST_VIDEO){
                    // The video branch only re-initializes the helper. It sends no event here.
                    game.getChartboost().initialize();
                }
                game.goToMainMenu();
            }
        };
        
        thanksMenuButton = new MenuButton(Assets.thanksButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_BUTTON_POS) {

            @Override
            public void click() {
                game.goToMainMenu();
            }
        };
        
        startChallengeButton = new MenuButton(Assets.gotItButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), CHALLENGE_INTRO_BUTTON_POS) {

            @Override
            public void click() {
                // Moves on from the introduction without changing type itself; what shows next is
                // up to ConnectBoxes.showChallenge.
                game.showChallenge();
            }
        };
        
        conservativeButton = new MenuButton(Assets.conservativeButton,
                ObjectSize.MENU_BUTTON.getSize(), ObjectSize.MENU_BUTTON.getSize(), CONSERVATIVE_BUTTON_POS) {

            @Override
            public void click() {
                // The boolean picks the mode: false starts the conservative target and true the
                // aggressive one, matching the two scores drawn for CHALLENGE_NOTICE.
                game.startChallenge(false);
            }
        };
        
        agressiveButton = new MenuButton(Assets.agressiveButton,
                ObjectSize.MENU_BUTTON.getSize(), ObjectSize.MENU_BUTTON.getSize(), AGRESSIVE_BUTTON_POS) {

            @Override
            public void click() {
                game.startChallenge(true);
            }
        };
        
        pollfishYesButton = new MenuButton(Assets.okButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), POLLFISH_YES_BUTTON_POS) {

            @Override
            public void click() {
                // Sends no event value because no price is known yet. The board stays open; once
                // isSurveyCompleted reports true, the survey branches switch to the confirmation
                // text and okGoToMenuButton.
                game.sendEvent(Pollfish.EVENT_CATEGORY, Pollfish.ACTION_YES, Pollfish.ACTION_YES, null);
                game.getPollfish().show();
            }
        };
        
        pollfishNoButton = new MenuButton(Assets.notNowButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), POLLFISH_NO_BUTTON_POS) {

            @Override
            public void click() {
                game.sendEvent(Pollfish.EVENT_CATEGORY, Pollfish.ACTION_NO, Pollfish.ACTION_NO, null);
                // Declining disables the survey helper and refreshes its status before returning
                // to the menu.
                game.getPollfish().disable();
                game.getPollfish().showStatus();
                game.goToMainMenu();
            }
        };
        
        // Same flow as the survey yes button: it logs the choice and starts the video without
        // leaving. The draw and input branches then follow isVideoCompleted.
        chartboostYesButton = new MenuButton(Assets.okButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), POLLFISH_YES_BUTTON_POS) {

            @Override
            public void click() {
                game.sendEvent(Chartboost.EVENT_CATEGORY, Chartboost.ACTION_NOTICE_YES, Chartboost.ACTION_NOTICE_YES, null);
                game.getChartboost().showRewardedVideo();
            }
        };
        
        chartboostNoButton = new MenuButton(Assets.notNowButton,
                ObjectSize.MENU_BUTTON_SMALL.getSize(), ObjectSize.MENU_BUTTON_SMALL.getSize(), POLLFISH_NO_BUTTON_POS) {

            @Override
            public void click() {
                game.sendEvent(Chartboost.EVENT_CATEGORY, Chartboost.ACTION_NOTICE_NO, Chartboost.ACTION_NOTICE_NO, null);
                // Declining resets the helper's timing instead of disabling it, then returns to
                // the menu.
                game.getChartboost().initializeTiming();
                game.goToMainMenu();
            }
        };
    }
    
    /**
     * Must run before draw, since every pixel width and button size comes from here. At
     * pixelsInUnit 100: titleWidth 700, textWidth 700, wideTextWidth 720, subTextWidth 580, and
     * powerUpSize is 100 times the HELPERS width. Every button is resized, not only the active
     * ones, so switching type later needs no extra resize.
     */
    @Override
    public void resize(final float pixelsInUnit) {
        
        this.pixelsInUnit = pixelsInUnit;
        titleWidth = TITLE_WIDTH * pixelsInUnit;
        textWidth = TEXT_WIDTH * pixelsInUnit;
        wideTextWidth = (TEXT_WIDTH + 0.2f) * pixelsInUnit;
        subTextWidth = SUB_TEXT_WIDTH * pixelsInUnit;
        powerUpSize = ObjectSize.HELPERS.getWidth() * pixelsInUnit;
        
        rateYesButton.resize(pixelsInUnit);
        rateNoButton.resize(pixelsInUnit);
        okExitGameButton.resize(pixelsInUnit);
        okGoToMenuButton.resize(pixelsInUnit);
        thanksMenuButton.resize(pixelsInUnit);
        startChallengeButton.resize(pixelsInUnit);
        conservativeButton.resize(pixelsInUnit);
        agressiveButton.resize(pixelsInUnit);
        
        pollfishYesButton.resize(pixelsInUnit);
        pollfishNoButton.resize(pixelsInUnit);
        chartboostYesButton.resize(pixelsInUnit);
        chartboostNoButton.resize(pixelsInUnit);
    }
    
    /**
     * Draws only the content for the current type, and nothing when type is null or matches no
     * branch. Positions are multiplied by pixelsInUnit here on each frame. The challenge scores,
     * the time total and the completion flags are read fresh on every call, so changes show up on
     * the next frame.
     */
    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        
        if(type == NoticeType.CHALLENGE_NOTICE){
            int conservative = ChallengeManager.getInstance().getConservativeScore();
            int agressive = ChallengeManager.getInstance().getAgressiveScore();
            Assets.drawTitle(  batch, "Ready for a Challenge?", CHALLENGE_TITLE_POS.x*pixelsInUnit, CHALLENGE_TITLE_POS.y*pixelsInUnit, titleWidth);
            Assets.drawFont52( batch, "Choose your target score ", CHALLENGE_TEXT_POS.x*pixelsInUnit, CHALLENGE_TEXT_POS.y*pixelsInUnit, textWidth);
            // All three lines share CHALLENGE_TEXT_POS. The leading newlines push each later line
            // down, so the conservative score appears three lines below the heading and the
            // aggressive score four lines below.
            Assets.drawFont52( batch, "\n\n\n Conservative \t - " + conservative, CHALLENGE_TEXT_POS.x*pixelsInUnit, CHALLENGE_TEXT_POS.y*pixelsInUnit, textWidth);
            Assets.drawFont52( batch, "\n\n\n\n Agressive \t - " + agressive, CHALLENGE_TEXT_POS.x*pixelsInUnit, CHALLENGE_TEXT_POS.y*pixelsInUnit, textWidth);
            conservativeButton.draw(batch, parentAlpha);
            agressiveButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.RATE_SCREEN){
            Assets.drawTitle(  batch, "Rate Us!", RATE_TITLE_POS.x*pixelsInUnit, RATE_TITLE_POS.y*pixelsInUnit, titleWidth);
            Assets.drawFont48( batch, "Thank you for playing the game. Please take a moment to rate our game. We would appreciate your feedback.", RATE_TEXT_POS.x*pixelsInUnit, RATE_TEXT_POS.y*pixelsInUnit, textWidth);
            rateYesButton.draw(batch, parentAlpha);
            rateNoButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.COME_BACK_REMINDER){
            Assets.drawTitle(  batch, "Bye for Now", GENERAL_TITLE_POS.x*pixelsInUnit, GENERAL_TITLE_POS.y*pixelsInUnit, titleWidth);
            Assets.drawFont48( batch, "Thank you for playing the game. Come back tomorrow and you will receive 5 units of extra time.", GENERAL_TEXT_POS.x*pixelsInUnit, GENERAL_TEXT_POS.y*pixelsInUnit, textWidth);
            okExitGameButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.WELCOME_BACK_NOTICE){
            Assets.drawTitle(  batch, "Great to See You Again", GENERAL_TITLE_POS.x*pixelsInUnit, GENERAL_TITLE_POS.y*pixelsInUnit, titleWidth);
            Assets.drawFont48( batch, "Thanks for coming back. You have just received 5 free units of extra time today. Good luck!", GENERAL_TEXT_POS.x*pixelsInUnit, GENERAL_TEXT_POS.y*pixelsInUnit, textWidth);
            thanksMenuButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.POWER_UP_INTRODUCTION){
            Assets.drawTitle(batch, "Power-Ups", POWER_UPS_TITLE.x*pixelsInUnit, POWER_UPS_TITLE.y*pixelsInUnit, titleWidth);
            Assets.drawFont36Left(batch, POWER_UPS_INTRO, POWER_UPS_INTRO_TEXT.x*pixelsInUnit, POWER_UPS_INTRO_TEXT.y*pixelsInUnit, textWidth);
            
            Assets.drawFont52Left(batch, "Remove One Dot", POWER_UPS_REMOVE_ONE_TITLE.x*pixelsInUnit, POWER_UPS_REMOVE_ONE_TITLE.y*pixelsInUnit, textWidth);
            // The icon position is truncated to whole pixels. For example, 1.5 units at 33.3
            // pixels per unit gives 49.95, which is drawn at x 49.
            batch.draw(Assets.removeOne, (int) (REMOVE_ONE_LOC.x*pixelsInUnit), (int) (REMOVE_ONE_LOC.y*pixelsInUnit), powerUpSize, powerUpSize);
            Assets.drawFont36Left(batch, "Use this button to remove one dot of your choice", POWER_UPS_REMOVE_ONE_TEXT.x*pixelsInUnit, POWER_UPS_REMOVE_ONE_TEXT.y*pixelsInUnit, subTextWidth);
            
            Assets.drawFont52Left(batch, "Remove All Dots", POWER_UPS_REMOVE_ALL_TITLE.x*pixelsInUnit, POWER_UPS_REMOVE_ALL_TITLE.y*pixelsInUnit, textWidth);
            Assets.drawFont36Left(batch, "Use this button to remove all dots of chosen color", POWER_UPS_REMOVE_ALL_TEXT.x*pixelsInUnit, POWER_UPS_REMOVE_ALL_TEXT.y*pixelsInUnit, subTextWidth);
            batch.draw(Assets.removeAll, (int) (REMOVE_ALL_LOC.x*pixelsInUnit), (int) (REMOVE_ALL_LOC.y*pixelsInUnit), powerUpSize, powerUpSize);
            
            okGoToMenuButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.CHALLENGE_INTRODUCTION){
            // The title is raised 0.8 units above the general title spot, to make room for the
            // longer three-paragraph text under it.
            Assets.drawTitle(batch, "Challenge Mode", GENERAL_TITLE_POS.x*pixelsInUnit, (GENERAL_TITLE_POS.y+0.8f)*pixelsInUnit, titleWidth);
            // Uses wideTextWidth and moves 0.1 units left, so the wider block stays roughly
            // centred.
            Assets.drawFont36(batch, "Beat the target score and earn extra time to increase the 60 sec time limit in regular game mode. \n\n Choose between conservative and agressive options. Agressive is harder but you can earn 3 time units instead of 1. Be careful, if you lose the challenge you will also lose the time units at stake. \n\n In regular mode press the clock button to use the extra time you have earned.", (CHALLENGE_INTRO_TEXT_POS.x-0.1f)*pixelsInUnit, CHALLENGE_INTRO_TEXT_POS.y*pixelsInUnit, wideTextWidth);
            startChallengeButton.draw(batch, parentAlpha);
        } else if (type == NoticeType.POLLFISH_SURVEY){
            // Checked on every frame. The offer switches to the confirmation as soon as the helper
            // reports the survey completed, with no setType call.
            if(game.getPollfish().isSurveyCompleted()){
                Assets.drawTitle(batch, "Free Extra Time", GENERAL_TITLE_POS.x*pixelsInUnit, (GENERAL_TITLE_POS.y+0.8f)*pixelsInUnit, titleWidth);
                Assets.drawFont48(batch, "Great, you just received 25 units of extra time! \n\n You now have " + ChallengeManager.getInstance().getTimeAmount() + " units of extra time in total", (CHALLENGE_INTRO_TEXT_POS.x-0.1f)*pixelsInUnit, (CHALLENGE_INTRO_TEXT_POS.y-2f)*pixelsInUnit, wideTextWidth);
                okGoToMenuButton.draw(batch, parentAlpha);
            } else {
                Assets.drawTitle(batch, "Free Extra Time", GENERAL_TITLE_POS.x*pixelsInUnit, (GENERAL_TITLE_POS.y+0.8f)*pixelsInUnit, titleWidth);
                Assets.drawFont48(batch, "Complete a short survey and earn 25 units of extra time!", (CHALLENGE_INTRO_TEXT_POS.x-0.1f)*pixelsInUnit, (CHALLENGE_INTRO_TEXT_POS.y-2f)*pixelsInUnit, wideTextWidth);
                pollfishYesButton.draw(batch, parentAlpha);
                pollfishNoButton.draw(batch, parentAlpha);
            }
        } else if (type == NoticeType.CHARTBOOST_VIDEO){
            if(game.getChartboost().isVideoCompleted()){
                Assets.drawTitle(batch, "Free Extra Time", GENERAL_TITLE_POS.x*pixelsInUnit, (GENERAL_TITLE_POS.y+0.8f)*pixelsInUnit, titleWidth);
                Assets.drawFont48(batch, "Great, you just received 10 units of extra time! \n\n You now have " + ChallengeManager.getInstance().getTimeAmount() + " units of extra time in total", (CHALLENGE_INTRO_TEXT_POS.x-0.1f)*pixelsInUnit, (CHALLENGE_INTRO_TEXT_POS.y-2f)*pixelsInUnit, wideTextWidth);
                okGoToMenuButton.draw(batch, parentAlpha);
            } else {
                Assets.drawTitle(batch, "Free Extra Time", GENERAL_TITLE_POS.x*pixelsInUnit, (GENERAL_TITLE_POS.y+0.8f)*pixelsInUnit, titleWidth);
                Assets.drawFont48(batch, "Watch a short video and earn 10 units of extra time!", (CHALLENGE_INTRO_TEXT_POS.x-0.1f)*pixelsInUnit, (CHALLENGE_INTRO_TEXT_POS.y-2f)*pixelsInUnit, wideTextWidth);
                chartboostYesButton.draw(batch, parentAlpha);
                chartboostNoButton.draw(batch, parentAlpha);
            }
        }
    }
    
    /**
     * Updates only the buttons that draw shows for the same type and completion state. Buttons
     * that are not shown keep whatever state they had.
     */
    @Override
    public void update(final float delta) {
        
        if(type == NoticeType.CHALLENGE_NOTICE){
            conservativeButton.update(delta);
            agressiveButton.update(delta);
        } else if (type == NoticeType.RATE_SCREEN){
            rateYesButton.update(delta);
            rateNoButton.update(delta);
        } else if (type == NoticeType.COME_BACK_REMINDER){
            okExitGameButton.update(delta);
        } else if (type == NoticeType.WELCOME_BACK_NOTICE){
            thanksMenuButton.update(delta);
        } else if (type == NoticeType.POWER_UP_INTRODUCTION){
            okGoToMenuButton.update(delta);
        } else if (type == NoticeType.CHALLENGE_INTRODUCTION){
            startChallengeButton.update(delta);
        } else if (type == NoticeType.POLLFISH_SURVEY){
            if(game.getPollfish().isSurveyCompleted()){
                okGoToMenuButton.update(delta);
            } else {
                pollfishYesButton.update(delta);
                pollfishNoButton.update(delta);
            }
        } else if (type == NoticeType.CHARTBOOST_VIDEO){
            if(game.getChartboost().isVideoCompleted()){
                okGoToMenuButton.update(delta);
            } else {
                chartboostYesButton.update(delta);
                chartboostNoButton.update(delta);
            }
        }
    }
        
    /**
     * Forwards the touch to each visible button, and each button decides on its own whether it was
     * hit. It always returns false, whether or not a button was hit.
     */
    @Override
    public boolean touchDown(final int x, final int y, final int pointer, final int button) {
        
        if(type == NoticeType.CHALLENGE_NOTICE){
            conservativeButton.touchDown(x, y, pointer, button);
            agressiveButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.RATE_SCREEN){
            rateYesButton.touchDown(x, y, pointer, button);
            rateNoButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.COME_BACK_REMINDER){
            okExitGameButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.WELCOME_BACK_NOTICE){
            thanksMenuButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.POWER_UP_INTRODUCTION){
            okGoToMenuButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.CHALLENGE_INTRODUCTION){
            startChallengeButton.touchDown(x, y, pointer, button);
        } else if (type == NoticeType.POLLFISH_SURVEY){
            if(game.getPollfish().isSurveyCompleted()){
                okGoToMenuButton.touchDown(x, y, pointer, button);
            } else {
                pollfishYesButton.touchDown(x, y, pointer, button);
                pollfishNoButton.touchDown(x, y, pointer, button);
            }
        } else if (type == NoticeType.CHARTBOOST_VIDEO){
            if(game.getChartboost().isVideoCompleted()){
                okGoToMenuButton.touchDown(x, y, pointer, button);
            } else {
                chartboostYesButton.touchDown(x, y, pointer, button);
                chartboostNoButton.touchDown(x, y, pointer, button);
            }
        }
        // Returned on every path, so a touch here is never reported as handled.
        return false;
    }
    
    /**
     * Mirrors touchDown branch by branch. If a completion flag changes between press and release,
     * the release goes to a different button set than the press.
     */
    @Override
    public void touchUp(final int x, final int y, final int pointer, final int button) {
        
        if(type == NoticeType.CHALLENGE_NOTICE){
            conservativeButton.touchUp(x, y, pointer, button);
            agressiveButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.RATE_SCREEN){
            rateYesButton.touchUp(x, y, pointer, button);
            rateNoButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.COME_BACK_REMINDER){
            okExitGameButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.WELCOME_BACK_NOTICE){
            thanksMenuButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.POWER_UP_INTRODUCTION){
            okGoToMenuButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.CHALLENGE_INTRODUCTION){
            startChallengeButton.touchUp(x, y, pointer, button);
        } else if (type == NoticeType.POLLFISH_SURVEY){
            if(game.getPollfish().isSurveyCompleted()){
                okGoToMenuButton.touchUp(x, y, pointer, button);
            } else {
                pollfishYesButton.touchUp(x, y, pointer, button);
                pollfishNoButton.touchUp(x, y, pointer, button);
            }
        } else if (type == NoticeType.CHARTBOOST_VIDEO){
            if(game.getChartboost().isVideoCompleted()){
                okGoToMenuButton.touchUp(x, y, pointer, button);
            } else {
                chartboostYesButton.touchUp(x, y, pointer, button);
                chartboostNoButton.touchUp(x, y, pointer, button);
            }
        }
    }
    
    /**
     * Handles only the BACK key; every other key does nothing. Most notices just return to the
     * menu, while the come-back reminder quits fully and the reward notices also reset their
     * helpers.
     */
    @Override
    public boolean keyDown(final int keycode){
        
        if(type == NoticeType.CHALLENGE_NOTICE){
            // Challenge notice
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                game.goToMainMenu();
            }
        } else if (type == NoticeType.RATE_SCREEN){
            // Rate game
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                game.goToMainMenu();
            }
        } else if (type == NoticeType.COME_BACK_REMINDER){
            // Come back
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                // Matches okExitGameButton: on this notice, BACK quits the game instead of opening
                // the menu.
                game.fullExit();
            }
        } else if (type == NoticeType.WELCOME_BACK_NOTICE){
            // Welcome back
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                game.goToMainMenu();
            }
        } else if (type == NoticeType.POWER_UP_INTRODUCTION){
            // Power-ups introduction
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                game.goToMainMenu();
            }
        } else if (type == NoticeType.CHALLENGE_INTRODUCTION){
            // Challenge introduction
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                game.goToMainMenu();
            }
        } else if (type == NoticeType.POLLFISH_SURVEY){
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                // BACK sends the completed event only if the survey finished. Re-initializing the
                // helper and refreshing its status happen whether or not it finished.
                if(game.getPollfish().isSurveyCompleted()){
                    game.sendEvent(Pollfish.EVENT_CATEGORY, Pollfish.ACTION_COMPLETED, Pollfish.ACTION_COMPLETED, (long) game.getPollfish().getLastPrice());
                }
                game.getPollfish().initialize();
                game.getPollfish().showStatus();
                game.goToMainMenu();
            }
        } else if (type == NoticeType.CHARTBOOST_VIDEO){
            if(Gdx.input.isKeyPressed(Keys.BACK)){
                // Unlike the video's No button, BACK calls initialize, not initializeTiming, and
                // logs nothing.
                game.getChartboost().initialize();
                game.goToMainMenu();
            }
        }
        // Always false, like touchDown, even when BACK caused navigation.
        return false;
    }

	/**
	 * Switches what every drawing and input method responds to from the next call onward. Passing
	 * null makes the board draw nothing and ignore all input.
	 */
	public void setType(final NoticeType type) {
	    
		this.type = type;
	}
}
