/*
 * Keeps an in-memory list of scores in one lazily created instance. Each reported score is
 * appended, the list is re-sorted with ScoreComparator, and the first entry is cached as the best
 * score.
 */
package com.zenrora.connectboxes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;

public class HighScores {

    public static final int SCORE_COUNT = 10;

    private static HighScores instance;

    private ArrayList<Integer> scores = new ArrayList<>(SCORE_COUNT);
    private int sc;

    private HighScores() {
    }

    public static HighScores getInstance() {
        if (instance == null) {
            instance = new HighScores();
        }

        return instance;
    }

    public int getBestScore() {
        // Element 0 after sorting counts as the best score, and an empty list gives 0, so a
        // session with no scores reports 0.
        return scores != null && !scores.isEmpty() ? scores.get(0) : 0;
    }

    private void sort() {
        if (scores != null) {
            ScoreComparator comparator = new ScoreComparator();
            Collections.sort(scores, comparator);

            if (scores.size() > SCORE_COUNT) {
                for (int i = 0; i < scores.size(); i++) {
                    if (i >= SCORE_COUNT) {
                        scores.remove(i);
                    }
                }
            }
        }
    }

    public void notifyScore(int score) {
        scores.add(score);

        sort();
        // This is cached here so that getSc returns the result of the latest sort without reading
        // the list again.
        sc = getBestScore();
        Gdx.app.log("Best score: ", " " + sc);
    }

    public ArrayList<Integer> getScores() {
        // This returns the backing list itself, so any change a caller makes alters the stored
        // scores.
        return scores;
    }

    public int getSc() {
        return sc;
    }
}
