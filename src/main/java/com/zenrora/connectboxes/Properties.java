/*
 * Keeps the game's settings, statistics, achievement flags and play dates in one lazily created
 * shared object, and mirrors them to a JSON file in local storage. initializeProperties either
 * loads the file into a separate parsed object and copies its fields across through updateFields,
 * adjusting the day counters against today's date, or falls back to setDefaults and writes a fresh
 * file. The score handling, the increase methods and some setters call saveProperties, which
 * serializes the whole object again and replaces the file; the plain setters only change memory.
 * Call getInstance and then initializeProperties before reading the enum-backed settings, since
 * they stay null until then.
 */
package com.zenrora.connectboxes;

import com.zenrora.connectboxes.objects.ChallengeManager;
import com.zenrora.connectboxes.objects.Theme;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * A class handling all properties.
 */
public class Properties {

    /**
     * Set by updateFields from isTomorrow(today) on load and reset to false by setDefaults; true
     * means the previous recorded play date was exactly the day before today.
     */
    public static boolean isTomorrow;

    /**
     * Speed defines the speed of a moving box.
     */
    public enum Speed {
        /**
         * Each constant carries the float that getSpeed returns; getSpeedValue reads it from the
         * chosen setting, which is MEDIUM (10) after setDefaults.
         */
        SLOW(7f),
        MEDIUM(10f), FAST(16f), VERY_FAST(32f);

        private final float speed;

        Speed(float speed) {
            this.speed = speed;
        }

        public float getSpeed() {
            return speed;
        }

    }

    /**
     * Defines bouncing effect settings.
     */
    public enum Bounce {
        /**
         * NO_BOUNCE is the only constant whose flag is false, and it pairs with a zero distance;
         * SLIGHT_BOUNCE is the default chosen by setDefaults.
         */
        NO_BOUNCE(false, 0f), SLIGHT_BOUNCE(true, 0.36f), MEDIUM_BOUNCE(true, 0.60f);

        private final boolean isBouncing;
        private final float bounceDistance;

        Bounce(boolean isBouncing, float bounceDistance) {
            this.isBouncing = isBouncing;
            this.bounceDistance = bounceDistance;
        }

        public boolean isBouncing() {
            return isBouncing;
        }

        public float getBounceDistance() {
            return bounceDistance;
        }
    }

    /**
     * Created on the first getInstance call; initializeProperties fills it either from the file or
     * from setDefaults.
     */
    private static Properties instance;

    /**
     * Used both as the initial capacity of scores and as the length that sort trims the list back
     * to.
     */
    private static final int SCORE_COUNT = 10;

    /**
     * Name of the JSON file under Gdx.files.local; loading, creating and saving all use it, and
     * each save replaces its whole content.
     */
    private static final String DATA_FILE = "connect-boxes-properties-v1.json";

    private Theme theme;

    private Speed speed;

    private Bounce bounce;

    private boolean isFirstTime;
    private boolean isPowerUpEnabled;
    private boolean isRated;
    private boolean levelI;
    private boolean levelII;
    private boolean levelIII;
    private boolean levelIV;
    private boolean levelV;
    private boolean levelVI;
    private boolean levelVII;
    private boolean isTutorialCompleted;

    // extra ChallengeManager time properties
    private ChallengeManager.TimeLevel timeLevel;
    /**
     * Switched on by setTimeLevel for levels 1 to 5 and restored from the file by updateFields;
     * setDefaults is what turns them back off.
     */
    private boolean threeExtraSeconds;
    private boolean fiveExtraSeconds;
    private boolean sevenExtraSeconds;
    private boolean nineExtraSeconds;
    private boolean twelveExtraSeconds;

    // General statistic
    private int totalSessions;
    private int totalGames;
    private int totalChallenges;
    private int wonChallenges;
    private int daysPlayed;
    private int daysToRate;
    /**
     * Sorted with ScoreComparator and trimmed by sort after each notifyScore; getTopScore reads
     * index 0.
     */
    private ArrayList<Integer> scores = new ArrayList<Integer>(SCORE_COUNT);

    private int bestScore;
    private int bestChallengeScore;
    private int lastChallengeScore;
    private int secondLastChallengeScore;
    private int timeAmount;
    /**
     * Starting value of the rating countdown. updateFields lowers it by one on each load that
     * falls on a new date, so from 1 it reaches 0 on the first such load and is then held at 0.
     */
    private static final int DEFAULT_DAYS_TO_RATE = 1;

    /**
     * First time user is playing.
     */
    private int firstYear;
    /**
     * Holds Calendar.MONTH, which is zero-based, so January is stored as 0; lastMonth uses the
     * same scale.
     */
    private int firstMonth;
    private int firstDayOfMonth;

    /**
     * The last time user played a game.
     */
    private int lastYear;
    /**
     * Together with lastYear and lastDayofMonth, this is the previous play date until updateFields
     * or setCurrentDate replaces it.
     */
    private int lastMonth;
    private int lastDayofMonth;

    /**
     * Outside callers get the shared object from getInstance; the object parsed in
     * initializeProperties is a separate temporary one.
     */
    private Properties() {
    }

    /**
     * Creates the instance on the first call only; it holds no file data until
     * initializeProperties runs.
     */
    public static Properties getInstance() {
        if (instance == null) {
            instance = new Properties();
        }
        return instance;
    }

    /**
     * A missing file, a parse that yields null and a SerializationException all lead to
     * createProperties, which overwrites the file with defaults. A successful parse copies values
     * through updateFields without saving, so the refreshed dates and counters reach disk only on
     * the next save.
     */
    public void initializeProperties() {
        FileHandle dataFile = Gdx.files.local(DATA_FILE);
        Json json = new Json();
        if (dataFile.exists()) {
            try {
                // Parses into a new Properties object rather than into this one, so its values
                // must be copied field by field.
                Properties prefs = json.fromJson(Properties.class, dataFile
                        .readString());
                if (prefs == null) {
                    if (AbstractGame.DEBUG_MODE) {
                        Gdx.app.log("LIService",
                                "Could not read from properties file. Creating new file ");
                    }
                    createProperties();
                } else {
                    updateFields(prefs);
                }
            } catch (SerializationException e) {
                if (AbstractGame.DEBUG_MODE) {
                    Gdx.app.log("LIService", "Error: " + e.getMessage());
                }
                createProperties();
            }
        } else {
            if (AbstractGame.DEBUG_MODE) {
                Gdx.app.log("LIService", "Create new file");
            }
            createProperties();
        }
    }

    /**
     * Resets every field and then writes them, so after this path the file exists with default
     * content.
     */
    public void createProperties() {
        setDefaults();
        saveProperties();
    }

    /*
     * Important: always set default values for every field
     */
    protected void setDefaults() {
        isTomorrow = false;
        theme = Theme.DOTS;
        speed = Speed.MEDIUM;
        bounce = Bounce.SLIGHT_BOUNCE;
        timeLevel = ChallengeManager.TimeLevel.NONE;
        totalSessions = 0;
        totalGames = 0;
        totalChallenges = 0;
        wonChallenges = 0;
        timeAmount = 0;
        daysPlayed = 0;
        daysToRate = DEFAULT_DAYS_TO_RATE;
        // The first and last play dates both start as today, so a load later the same day counts
        // as the same date and leaves daysPlayed and daysToRate unchanged.
        Calendar cal = Calendar.getInstance();
        firstYear = cal.get(Calendar.YEAR);
        firstMonth = cal.get(Calendar.MONTH);
        firstDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        lastYear = firstYear;
        lastMonth = firstMonth;
        lastDayofMonth = firstDayOfMonth;
        bestScore = 0;
        bestChallengeScore = 0;
        lastChallengeScore = 0;
        secondLastChallengeScore = 0;
        // isFirstTime is true only after a reset here; updateFields always sets it to false.
        isFirstTime = true;
        isPowerUpEnabled = false;
        isRated = false;
        levelI = false;
        levelII = false;
        levelIII = false;
        levelIV = false;
        levelV = false;
        levelVI = false;
        levelVII = false;
        threeExtraSeconds = false;
        fiveExtraSeconds = false;
        sevenExtraSeconds = false;
        nineExtraSeconds = false;
        twelveExtraSeconds = false;
        isTutorialCompleted = false;
    }

    /**
     * Order matters: the stored last date is copied first so that isTomorrow and isSameDate
     * compare today against the previous session, and only afterwards is it overwritten with
     * today. Example: stored daysPlayed 4 and daysToRate 1, loaded on a later date, gives
     * daysPlayed 5 and daysToRate 0; a load on the stored date keeps 4 and 1.
     */
    private void updateFields(Properties prefs) {
        theme = prefs.getTheme();
        speed = prefs.getSpeed();
        bounce = prefs.getBounce();
        scores = prefs.getScores();
        timeLevel = prefs.getTimeLevel();
        totalSessions = prefs.getTotalSessions();
        totalGames = prefs.getTotalGames();
        totalChallenges = prefs.getTotalChallenges();
        wonChallenges = prefs.getWonChallenges();
        timeAmount = prefs.getTimeAmount();
        lastYear = prefs.getLastYear();
        lastMonth = prefs.getLastMonth();
        lastDayofMonth = prefs.getLastDayofMonth();
        Calendar cal = Calendar.getInstance();
        isTomorrow = isTomorrow(cal);
        Log.showDebugInfo("Properties", "isTomorrow: " + isTomorrow);
        boolean isSameDate = isSameDate(cal);
        // daysPlayed grows by one for each load on a new date, however many days have passed since
        // the last one.
        daysPlayed = isSameDate ? prefs.getDaysPlayed() : prefs
                .getDaysPlayed() + 1;
        daysToRate = isSameDate ? prefs.getDaysToRate() : prefs.getDaysToRate() - 1;
        // Clamps the countdown at 0, so a stored 0 on a new date gives -1 and then 0.
        daysToRate = daysToRate >= 0 ? daysToRate : 0;
        Log.showDebugInfo("Properties", "daysPlayed: " + daysPlayed);
        Log.showDebugInfo("Properties", "daysToRate: " + daysToRate);
        firstYear = prefs.getFirstYear();
        firstMonth = prefs.getFirstMonth();
        firstDayOfMonth = prefs.getFirstDayOfMonth();
        lastYear = cal.get(Calendar.YEAR);
        lastMonth = cal.get(Calendar.MONTH);
        lastDayofMonth = cal.get(Calendar.DAY_OF_MONTH);
        Log.showDebugInfo("Properties", "Today's date: " + lastDayofMonth + "-"
                + lastMonth + "-" + lastYear);
        bestScore = prefs.getBestScore();
        bestChallengeScore = prefs.getBestChallengeScore();
        lastChallengeScore = prefs.getLastChallengeScore();
        secondLastChallengeScore = prefs.getSecondLastChallengeScore();
        // Any successful load marks the user as returning, whatever the file held.
        isFirstTime = false;
        isPowerUpEnabled = prefs.isPowerUpEnabled();
        isRated = prefs.isRated();
        levelI = prefs.isLevelI();
        levelII = prefs.isLevelII();
        levelIII = prefs.isLevelIII();
        levelIV = prefs.isLevelIV();
        levelV = prefs.isLevelV();
        levelVI = prefs.isLevelVI();
        levelVII = prefs.isLevelVII();
        threeExtraSeconds = prefs.isThreeExtraSeconds();
        fiveExtraSeconds = prefs.isFiveExtraSeconds();
        sevenExtraSeconds = prefs.isSevenExtraSeconds();
        nineExtraSeconds = prefs.isNineExtraSeconds();
        twelveExtraSeconds = prefs.isTwelveExtraSeconds();
        isTutorialCompleted = prefs.isTutorialCompleted();
    }

    /**
     * Serializes this whole object with libGDX Json in pretty-printed form; the false argument
     * replaces the file instead of appending, so each save is a full snapshot.
     */
    public void saveProperties() {
        Json json = new Json();
        FileHandle dataFile = Gdx.files.local(DATA_FILE);
        String prefsAsText = json.prettyPrint(this);
        Log.showDebugInfo("json: ", " " + prefsAsText);
        dataFile.writeString(prefsAsText, false);
    }

    /**
     * Compares all three parts with the stored last date, so it only reflects the previous session
     * while it runs before updateFields replaces that date with today.
     */
    public boolean isSameDate(Calendar today) {
        return today.get(Calendar.YEAR) == lastYear
                && today.get(Calendar.MONTH) == lastMonth
                && today.get(Calendar.DAY_OF_MONTH) == lastDayofMonth;
    }

    /**
     * Handles three cases. In the same month and year, today must be the stored day plus one. For
     * the next month of the same year, and for a January that follows a stored December, today
     * must be day 1 and the stored day must be the last day of its month. Example: stored day 30
     * of a 30-day month with today day 1 of the next month gives true, while stored day 29 gives
     * false. Across a year boundary lastMonth plus one is 12, which no Calendar month matches, so
     * only the third branch can apply.
     */
    public boolean isTomorrow(Calendar today) {
        Log.showDebugInfo("Properties", "Last date: " + lastDayofMonth + "-"
                + lastMonth + "-" + lastYear);
        Log.showDebugInfo("Properties",
                "Today's date: " + today.get(Calendar.DAY_OF_MONTH) + "-"
                        + today.get(Calendar.MONTH) + "-"
                        + today.get(Calendar.YEAR));
        if (today.get(Calendar.YEAR) == lastYear
                && today.get(Calendar.MONTH) == lastMonth) {
            return today.get(Calendar.DAY_OF_MONTH) == lastDayofMonth + 1;
        } else if (today.get(Calendar.YEAR) == lastYear
                && today.get(Calendar.MONTH) == lastMonth + 1) {
            return isFirstDayOfMonth(today);
        } else if (today.get(Calendar.YEAR) == lastYear + 1 && lastMonth == Calendar.DECEMBER
                && today.get(Calendar.MONTH) == Calendar.JANUARY
                && isFirstDayOfMonth(today)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks both sides of a month change: today's day must be 1, and lastDayofMonth must equal
     * the length of the stored month, found by setting a calendar to the stored date and asking
     * for its actual maximum day.
     */
    private boolean isFirstDayOfMonth(Calendar today) {
        if (today.get(Calendar.DAY_OF_MONTH) == 1) {
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.set(lastYear, lastMonth, lastDayofMonth);
            int monthDays = localCalendar
                    .getActualMaximum(Calendar.DAY_OF_MONTH);
            if (lastDayofMonth == monthDays) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * Returns 0 only when scores is null; otherwise it returns the element at index 0, which comes
     * first after notifyScore's sort.
     */
    public int getTopScore() {
        return scores != null ? scores.get(0) : 0;
    }

    /**
     * Orders the list with ScoreComparator, then drops entries past SCORE_COUNT. When a list of 10
     * grows to 11 in notifyScore, the loop removes index 10 and 10 remain.
     */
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

    /**
     * Records a finished game, updates the best score from the sorted list and the best challenge
     * score from a challenge's own score, and saves once at the end.
     */
    public void notifyScore(int score, boolean isChallenge) {
        totalGames++;
        scores.add(score);
        sort();
        int sc = getTopScore();
        Log.showDebugInfo("Best score: ", " " + sc);
        // bestScore changes only when the top of the sorted list beats it, so it never goes down
        // here.
        if (sc > bestScore) {
            bestScore = sc;
            Log.showDebugInfo("It's a new best score", " ");
        }

        // Compares the score just played rather than the list top, since the list holds scores
        // from every game, challenge or not.
        if (isChallenge) {
            if (score > bestChallengeScore) {
                bestChallengeScore = score;
                Log.showDebugInfo("It's a new best challenge score", " ");
            }
        }
        saveProperties();
    }

    /**
     * Checks only the first level not yet reached, in order from levelI to levelVII, and passes
     * bestScore and totalGames to that achievement's isEligible. On success it sets the flag,
     * saves and returns that achievement; otherwise, or once all seven flags are set, it returns
     * null. At most one achievement is granted per call, so a player eligible for several needs
     * repeated calls.
     */
    public Achievement reachedLevel() {
        if (!levelI) {
            if (Achievement.NEWBY.isEligible(bestScore, totalGames)) {
                levelI = true;
                saveProperties();
                return Achievement.NEWBY;
            }
        } else if (!levelII) {
            if (Achievement.STUDENT.isEligible(bestScore, totalGames)) {
                levelII = true;
                saveProperties();
                return Achievement.STUDENT;
            }
        } else if (!levelIII) {
            if (Achievement.EXPERIENCED_PLAYER.isEligible(bestScore,
                    totalGames)) {
                levelIII = true;
                saveProperties();
                return Achievement.EXPERIENCED_PLAYER;
            }
        } else if (!levelIV) {
            if (Achievement.EXPERT.isEligible(bestScore, totalGames)) {
                levelIV = true;
                saveProperties();
                return Achievement.EXPERT;
            }
        } else if (!levelV) {
            if (Achievement.JUNIOR_MASTER.isEligible(bestScore, totalGames)) {
                levelV = true;
                saveProperties();
                return Achievement.JUNIOR_MASTER;
            }
        } else if (!levelVI) {
            if (Achievement.MASTER.isEligible(bestScore, totalGames)) {
                levelVI = true;
                saveProperties();
                return Achievement.MASTER;
            }
        } else if (!levelVII) {
            if (Achievement.SENIOR_MASTER.isEligible(bestScore, totalGames)) {
                levelVII = true;
                saveProperties();
                return Achievement.SENIOR_MASTER;
            }
        }
        return null;
    }

    /**
     * Each increase method bumps its counter and saves at once, unlike the plain setters.
     */
    public void increaseSessions() {
        totalSessions++;
        saveProperties();
    }

    public int getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    public void increaseGames() {
        totalGames++;
        saveProperties();
    }

    public ChallengeManager.TimeLevel getTimeLevel() {
        return timeLevel;
    }

    /**
     * timeLevel must not be null, since getLevel is called on it. Levels 1 to 5 switch on the
     * matching extra-seconds flag, and any other level only updates timeLevel. Flags are never
     * cleared here and nothing is saved, so a later save is needed to keep them.
     */
    public void setTimeLevel(ChallengeManager.TimeLevel timeLevel) {
        this.timeLevel = timeLevel;
        switch (timeLevel.getLevel()) {
            case 1:
                threeExtraSeconds = true;
                break;
            case 2:
                fiveExtraSeconds = true;
                break;
            case 3:
                sevenExtraSeconds = true;
                break;
            case 4:
                nineExtraSeconds = true;
                break;
            case 5:
                twelveExtraSeconds = true;
                break;
        }

    }

    public int getTotalGames() {
        return totalGames;
    }

    public void setTotalGames(int totalGames) {
        this.totalGames = totalGames;
    }

    public void increaseChallenges() {
        totalChallenges++;
        saveProperties();
    }

    public int getTotalChallenges() {
        return totalChallenges;
    }

    public void setTotalChallenges(int totalChallenges) {
        this.totalChallenges = totalChallenges;
    }

    public void increaseWonChallenges() {
        wonChallenges++;
        saveProperties();
    }

    public int getWonChallenges() {
        return wonChallenges;
    }

    public void setWonChallenges(int wonChallenges) {
        this.wonChallenges = wonChallenges;
    }

    public int getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(int timeAmount) {
        this.timeAmount = timeAmount;
    }

    /**
     * Adds one day and saves; updateFields adjusts daysPlayed on its own during load.
     */
    public void increaseDaysPlayed() {
        daysPlayed++;
        saveProperties();
    }

    public int getDaysPlayed() {
        return daysPlayed;
    }

    public void setDaysPlayed(int daysPlayed) {
        this.daysPlayed = daysPlayed;
    }

    public int getDaysToRate() {
        return daysToRate;
    }

    public void setDaysToRate(int daysToRate) {
        this.daysToRate = daysToRate;
    }

    public int getFirstYear() {
        return firstYear;
    }

    public void setFirstYear(int firstYear) {
        this.firstYear = firstYear;
    }

    public int getFirstMonth() {
        return firstMonth;
    }

    public void setFirstMonth(int firstMonth) {
        this.firstMonth = firstMonth;
    }

    public int getFirstDayOfMonth() {
        return firstDayOfMonth;
    }

    public void setFirstDayOfMonth(int firstDayOfMonth) {
        this.firstDayOfMonth = firstDayOfMonth;
    }

    /**
     * Overwrites the stored last play date and saves, unlike the separate last-date setters, which
     * leave the file untouched; this changes what isSameDate and isTomorrow compare against.
     */
    public void setCurrentDate(int year, int month, int dayOfMonth) {
        lastYear = year;
        lastMonth = month;
        lastDayofMonth = dayOfMonth;
        saveProperties();
    }

    public int getLastYear() {
        return lastYear;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public int getLastDayofMonth() {
        return lastDayofMonth;
    }

    public void setLastDayofMonth(int lastDayofMonth) {
        this.lastDayofMonth = lastDayofMonth;
    }

    public int getBestScore() {
        return bestScore;
    }

    /**
     * Saves at once, as do the setters for the best challenge score, theme, speed, bounce and
     * tutorial; the other plain setters only change memory.
     */
    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
        saveProperties();
    }

    public int getBestChallengeScore() {
        return bestChallengeScore;
    }

    public void setBestChallengeScore(int bestChallengeScore) {
        this.bestChallengeScore = bestChallengeScore;
        saveProperties();
    }

    public int getLastChallengeScore() {
        return lastChallengeScore;
    }

    /**
     * Writes the same field as setCurrentChallengeScore; neither saves nor moves the old value
     * into secondLastChallengeScore.
     */
    public void setLastChallengeScore(int score) {
        this.lastChallengeScore = score;
    }

    public int getSecondLastChallengeScore() {
        return secondLastChallengeScore;
    }

    public void setSecondLastChallengeScore(int score) {
        this.secondLastChallengeScore = score;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    public boolean isPowerUpEnabled() {
        return isPowerUpEnabled;
    }

    public void setPowerUpEnabled(boolean isEnabled) {
        this.isPowerUpEnabled = isEnabled;
    }

    public boolean isRated() {
        return isRated;
    }

    public void setRated(boolean isRated) {
        this.isRated = isRated;
    }

    public boolean isLevelI() {
        return levelI;
    }

    public void setLevelI(boolean levelI) {
        this.levelI = levelI;
    }

    public boolean isLevelII() {
        return levelII;
    }

    public void setLevelII(boolean levelII) {
        this.levelII = levelII;
    }

    public boolean isLevelIII() {
        return levelIII;
    }

    public void setLevelIII(boolean levelIII) {
        this.levelIII = levelIII;
    }

    public boolean isLevelIV() {
        return levelIV;
    }

    public void setLevelIV(boolean levelIV) {
        this.levelIV = levelIV;
    }

    public boolean isLevelV() {
        return levelV;
    }

    public void setLevelV(boolean levelV) {
        this.levelV = levelV;
    }

    public boolean isLevelVI() {
        return levelVI;
    }

    public void setLevelVI(boolean levelVI) {
        this.levelVI = levelVI;
    }

    public boolean isLevelVII() {
        return levelVII;
    }

    public void setLevelVII(boolean levelVII) {
        this.levelVII = levelVII;
    }

    public boolean isThreeExtraSeconds() {
        return threeExtraSeconds;
    }

    public void setThreeExtraSeconds(boolean threeExtraSeconds) {
        this.threeExtraSeconds = threeExtraSeconds;
    }

    public boolean isFiveExtraSeconds() {
        return fiveExtraSeconds;
    }

    public void setFiveExtraSeconds(boolean fiveExtraSeconds) {
        this.fiveExtraSeconds = fiveExtraSeconds;
    }

    public boolean isSevenExtraSeconds() {
        return sevenExtraSeconds;
    }

    public void setSevenExtraSeconds(boolean sevenExtraSeconds) {
        this.sevenExtraSeconds = sevenExtraSeconds;
    }

    public boolean isNineExtraSeconds() {
        return nineExtraSeconds;
    }

    public void setNineExtraSeconds(boolean nineExtraSeconds) {
        this.nineExtraSeconds = nineExtraSeconds;
    }

    public boolean isTwelveExtraSeconds() {
        return twelveExtraSeconds;
    }

    public void setTwelveExtraSeconds(boolean twelveExtraSeconds) {
        this.twelveExtraSeconds = twelveExtraSeconds;
    }

    /**
     * Returns the list field itself, so a caller's changes affect what sort and getTopScore see.
     */
    public ArrayList<Integer> getScores() {
        return scores;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        saveProperties();
    }

    public Speed getSpeed() {
        return speed;
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
        saveProperties();
    }

    /**
     * Dereferences speed, so it must run after initializeProperties has set it.
     */
    public float getSpeedValue() {
        return speed.getSpeed();
    }

    public boolean isBouncing() {
        return bounce.isBouncing;
    }

    public Bounce getBounce() {
        return bounce;
    }

    public void setBounce(Bounce bounce) {
        this.bounce = bounce;
        saveProperties();
    }

    /**
     * Dereferences bounce, so like getSpeedValue it needs initializeProperties to have run first.
     */
    public float getBounceDistance() {
        return bounce.getBounceDistance();
    }

    public boolean isTutorialCompleted() {
        return isTutorialCompleted;
    }

    public void setTutorialCompleted(boolean isTutorialCompleted) {
        this.isTutorialCompleted = isTutorialCompleted;
        saveProperties();
    }

    /**
     * Writes lastChallengeScore, the same field as setLastChallengeScore, without saving.
     */
    public void setCurrentChallengeScore(int currentChallengeScore) {
        this.lastChallengeScore = currentChallengeScore;
    }
}
