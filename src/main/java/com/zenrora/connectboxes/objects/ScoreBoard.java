/*
 * Shows a score screen with two views that a tap region switches between: an overview of stored
 * totals (best score, awards won, games played, challenges won and a clock with the time amount)
 * and a list of every achievement with its icon. initialize copies the figures from the Properties
 * singleton and takes the achievement list. resize turns the unit constants into pixels and counts
 * achieved awards. draw renders whichever view is active, and touchDown both toggles the view and
 * forwards to the OK button, whose click returns to the main menu. initialize must run before the
 * first resize, because resize walks the awards array that initialize fills.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Achievement;
import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ScoreBoard extends GameObject {

    private static final float COLUMN_WIDTH = 3.2f;
    private static final float ROW_GAP = 0.8f;
    private static final float FIRST_ROW_LOC = 10.8f;
    private static final float SECOND_ROW_LOC = 10f;
    private static final float THIRD_ROW_LOC = 8.5f;
    private static final float FOURTH_ROW_LOC = 7.2f;
    private static final float FITH_ROW_LOC_X = 3.4f;
    private static final float SIXTH_ROW_LOC = 4.2f;
    private static final float FIRST_COLUMN_LOC = 1.2f;
    private static final float SECOND_COLUMN_LOC = 5.2f;
    private static final float TABLE_COLUMNS_WIDTH = 5.8f;
    private static final Vector2 TITLE_LOC = new Vector2(1.5f, 15f);
    private static final float TITLE_WIDTH = 7f;
    private static final Vector2 CLOCK_LOC = new Vector2(4.5f, 4.6f);
    private static final int SCORE_COUNT = 8;
    public static final Vector2 OK_POS = new Vector2(3.0f, 0.6f);
    public static final Vector2 AWARD_START_POS = new Vector2(3.0f, 12.5f);
    public static final Vector2 BUTTON_POS = new Vector2(2.8f, 13.5f);
    /**
     * Tap area for switching views, in world pixels; it is rebuilt on every resize.
     */
    private Rectangle buttonBounds;

    //Units
    private float columnWidth, titleWidth, tableColumnWidth;
    private Vector2 crownSize, awardSize;

    //Scores
    private int totalGames, wonChallenges, bestScore, timeAmount, wonAwards;
    /**
     * Filled with exactly SCORE_COUNT entries by initialize; the draw code shown does not read it.
     */
    private int[] scores = new int[SCORE_COUNT];

    //Buttons
    private MenuButton okButton;

    //Flags
    private boolean isAwardList;
    /**
     * Holds every Achievement constant; its length is the total shown as "won/total".
     */
    private Achievement[] awards;

    public ScoreBoard(final ConnectBoxes game) {
        okButton = new MenuButton(Assets.okButton, ObjectSize.MENU_BUTTON_SMALL.getSize(),
                ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_POS) {
            @Override
            public void click() {
                game.goToMainMenu();
            }
        };
    }

    public void initialize() {
        ArrayList<Integer> scoreList = Properties.getInstance().getScores();
        for (int i = 0; i < SCORE_COUNT; i++) {
            // Pads with 0 when fewer than eight scores are stored and ignores any beyond the
            // eighth; with three stored scores, indices 3 to 7 become 0.
            scores[i] = scoreList.size() > i ? scoreList.get(i) : 0;
        }

        bestScore = Properties.getInstance().getBestScore();
        totalGames = Properties.getInstance().getTotalGames();
        wonChallenges = Properties.getInstance().getWonChallenges();
        timeAmount = Properties.getInstance().getTimeAmount();
        awards = Achievement.values();
        // Every initialize starts on the overview, whatever view was open before.
        isAwardList = false;
    }

    @Override
    public void resize(float pixelsInUnit) {
        this.pixelsInUnit = pixelsInUnit;
        titleWidth = TITLE_WIDTH * pixelsInUnit;
        columnWidth = COLUMN_WIDTH * pixelsInUnit;
        // The cast cuts the width to whole pixels before it is stored in a float; at 100 pixels
        // per unit this gives 580.
        tableColumnWidth = (int) (TABLE_COLUMNS_WIDTH * pixelsInUnit);
        crownSize = ObjectSize.CROWN.getSize();
        awardSize = ObjectSize.DISABLED_AWARD.getSize();
        // With BUTTON_POS (2.8, 13.5) the box spans x 2.8 to 8.4 and y 12.5 to 13.7 units, which
        // covers the tap-here label drawn at y 13.5; at 100 pixels per unit that is Rectangle(280,
        // 1250, 560, 120).
        buttonBounds = new Rectangle(BUTTON_POS.x * pixelsInUnit,
                (BUTTON_POS.y - 1) * pixelsInUnit, 5.6f * pixelsInUnit, 1.2f * pixelsInUnit);

        okButton.resize(pixelsInUnit);
        // The count is reset first so that repeated resizes do not add to the last total.
        wonAwards = 0;
        for (Achievement achievement : awards) {
            if (achievement.isAchieved()) {
                wonAwards++;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Assets.drawFont52(batch, "SCORES & AWARDS",
                TITLE_LOC.x * pixelsInUnit, TITLE_LOC.y * pixelsInUnit, titleWidth);
        if (!isAwardList) {
            //Best score
            Assets.drawFont36(batch, "Best Score", FIRST_COLUMN_LOC * pixelsInUnit,
                    FIRST_ROW_LOC * pixelsInUnit, columnWidth);
            Assets.drawFont52(batch, "" + bestScore, FIRST_COLUMN_LOC * pixelsInUnit,
                    SECOND_ROW_LOC * pixelsInUnit, columnWidth);
            //Awards
            Assets.drawFont36(batch, "Awards Won", SECOND_COLUMN_LOC * pixelsInUnit,
                    FIRST_ROW_LOC * pixelsInUnit, columnWidth);
            Assets.drawFont52(batch, "" + wonAwards + "/" + awards.length,
                    SECOND_COLUMN_LOC * pixelsInUnit, SECOND_ROW_LOC * pixelsInUnit, columnWidth);
            //Games played
            Assets.drawFont36(batch, "Games Played", FIRST_COLUMN_LOC * pixelsInUnit,
                    THIRD_ROW_LOC * pixelsInUnit, columnWidth);
            Assets.drawFont52(batch, "" + totalGames, FIRST_COLUMN_LOC * pixelsInUnit,
                    FOURTH_ROW_LOC * pixelsInUnit, columnWidth);
            //Challenges won
            Assets.drawFont36(batch, "Challenges Won", SECOND_COLUMN_LOC * pixelsInUnit,
                    THIRD_ROW_LOC * pixelsInUnit, columnWidth);
            Assets.drawFont52(batch, "" + wonChallenges, SECOND_COLUMN_LOC * pixelsInUnit,
                    FOURTH_ROW_LOC * pixelsInUnit, columnWidth);
            //Play time
            batch.draw(Assets.clock, (int) (CLOCK_LOC.x * pixelsInUnit), (int) (CLOCK_LOC.y * pixelsInUnit),
                    pixelsInUnit, pixelsInUnit);
            // The clock icon is one unit square and sits just left of this number.
            Assets.drawFont52(batch, "\t" + timeAmount, FITH_ROW_LOC_X * pixelsInUnit, SIXTH_ROW_LOC * pixelsInUnit,
                    columnWidth);
        } else {
            // Each drawn achievement moves the next one down by ROW_GAP; row 2 sits at 12.5 - 2 *
            // 0.8 = 10.9 units.
            int row = 0;
            for (Achievement achievement : awards) {
                Assets.drawFont32Left(batch, "" + achievement.getName(), AWARD_START_POS.x * pixelsInUnit,
                        (AWARD_START_POS.y - row * ROW_GAP) * pixelsInUnit, tableColumnWidth);
                // Level achievements get a crown at half its ObjectSize, the others a clock half a
                // unit square.
                if (achievement.isLevel()) {
                    batch.draw(Assets.crown, (int) ((AWARD_START_POS.x - 1) * pixelsInUnit),
                            (int) ((AWARD_START_POS.y - 0.3f - row * ROW_GAP) * pixelsInUnit),
                            (int) (crownSize.x * pixelsInUnit / 2),
                            (int) (crownSize.y * pixelsInUnit / 2));

                } else {
                    batch.draw(Assets.clock, (int) ((AWARD_START_POS.x - 0.95f) * pixelsInUnit),
                            (int) ((AWARD_START_POS.y - 0.4f - row * ROW_GAP) * pixelsInUnit),
                            pixelsInUnit / 2, pixelsInUnit / 2);
                }
                if (!achievement.isAchieved()) {
                    // Drawn after the icon so that the disabled-award image lies on top of it for
                    // achievements not yet won.
                    batch.draw(Assets.disabledAward, (int) ((AWARD_START_POS.x - 1f) * pixelsInUnit),
                            (int) ((AWARD_START_POS.y - 0.65f - row * ROW_GAP) * pixelsInUnit),
                            (int) (awardSize.x * pixelsInUnit),
                            (int) ((awardSize.y * pixelsInUnit)));
                }
                row++;
            }
        }
        showButton(batch);
        // The OK button is drawn last, so it sits on top of everything above.
        okButton.draw(batch, parentAlpha);
    }

    public void showButton(Batch batch) {
        if (isAwardList) {
            Assets.drawFont32Left(batch, "< BACK TO THE OVERVIEW", AWARD_START_POS.x * pixelsInUnit,
                    (AWARD_START_POS.y + 1) * pixelsInUnit, tableColumnWidth);
        } else {
            Assets.drawFont32Left(batch, "> TAP HERE TO SEE AWARDS", (int) (AWARD_START_POS.x * pixelsInUnit),
                    (int) ((AWARD_START_POS.y + 1) * pixelsInUnit), tableColumnWidth);
        }
    }

    /**
     * Converts the touch to world coordinates and flips the view on each press inside
     * buttonBounds, so a second tap returns to the overview.
     */
    public void checkButton(int screenX, int screenY) {
        int worldX = BaseScreen.getWorldX(screenX);
        int worldY = BaseScreen.getWorldY(screenY);
        if (buttonBounds.contains(worldX, worldY)) {
            Log.showDebugInfo("Button touchDown", "worldX: " + worldX + ", worldY "
                    + worldY);
            isAwardList = !isAwardList;
        }
    }

    @Override
    public void update(float deltaTime) {
        okButton.update(deltaTime);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        checkButton(screenX, screenY);
        okButton.touchDown(screenX, screenY, pointer, button);
        // Returns false whether or not anything was hit.
        return false;
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        okButton.touchUp(screenX, screenY, pointer, button);
    }
}
