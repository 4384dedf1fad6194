/*
 * Holds the game's fonts and image regions in public static fields and provides helpers that draw
 * text with them. loadFonts builds every font from two TrueType files, scaling each nominal size
 * through getFontSize against the current pixels per unit. loadAssetsFromAtlas fills the image
 * fields by name through the inherited loadTextureRegion, with fillArray composing one name per
 * colour and theme. Every draw helper funnels into drawFont with a fixed font, colour and
 * alignment. Fields stay null until their loader has run, so text drawing must come after
 * loadFonts and image use after loadAssetsFromAtlas.
 */
package com.zenrora.connectboxes;

import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.assets.AbstractAssets;
import com.zenrora.libgdxextension.renderer.Renderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;

/**
 * Assets
 * This class contains all necessary assets and contributes to their loading.
 * It contributes to the next graphics and fonts: buttons, power-ups, numbers, squares, dots, hearts and
 * connectors of different colours.
 */
public class Assets extends AbstractAssets {

    /**
     * Nominal font sizes at the target pixels per unit; getFontSize rescales each one before its
     * font is generated, so a name such as font48 gives the nominal size, not the rendered one.
     */
    private static final int TITLE_FONT_SIZE = 80;
    private static final int LARGE_TEXT_FONT_SIZE = 60;
    private static final int TEXT_FONT_SIZE = 48;
    private static final int MEDIUM_TEXT_FONT_SIZE = 52;
    private static final int CHALLENGE_TEXT_FONT_SIZE = 36;
    private static final int SETTINGS_LABEL_FONT_SIZE = 30;
    /**
     * Two below the label size, 30 - 2 = 28, shared by both the bold and the regular 28 fonts.
     */
    private static final int SETTINGS_SMALL_LABEL_FONT_SIZE = SETTINGS_LABEL_FONT_SIZE - 2;
    private static final int TARGET_FONT_SIZE = 32;

    /**
     * Button and menu regions; like every static region here they are null until
     * loadAssetsFromAtlas assigns them.
     */
    public static TextureRegion scoreRank;
    public static TextureRegion scoreValue;
    public static TextureRegion scoresMenuButton;
    public static TextureRegion playMenuButton;
    public static TextureRegion challengeMenuButton;
    public static TextureRegion settingsMenuButton;

    /**
     * Assigned only by loadFonts; the number in each name is the nominal size before scaling.
     */
    public static BitmapFont fontTitle;
    public static BitmapFont font60;
    public static BitmapFont font48;
    public static BitmapFont font52;
    public static BitmapFont font36;
    public static BitmapFont font32;
    public static BitmapFont font30Bold;
    public static BitmapFont font28Bold;
    public static BitmapFont font28;

    public static TextureRegion resumeButton;
    public static TextureRegion stopButton;
    public static TextureRegion rateButton;
    public static TextureRegion notNowButton;
    public static TextureRegion okButton;
    public static TextureRegion gotItButton;
    public static TextureRegion thanksButton;
    public static TextureRegion conservativeButton;
    public static TextureRegion agressiveButton;

    public static TextureRegion removeOne;
    public static TextureRegion removeAll;
    public static TextureRegion disabledPowerUp;
    public static TextureRegion disabledAward;
    public static TextureRegion clock;
    public static TextureRegion five;
    public static TextureRegion three;
    public static TextureRegion twelve;
    public static TextureRegion seven;
    public static TextureRegion nine;
    public static TextureRegion plus;
    public static TextureRegion crown;
    public static TextureRegion line;

    public static TextureRegion pink;
    public static TextureRegion darkPink;

    /**
     * Length of every colour array; fillArray writes only index 0, so this must stay at least 1 or
     * that write throws ArrayIndexOutOfBoundsException.
     */
    private static final int BOX_ARRAY_SIZE = 1;

    /**
     * Colour suffixes that fillArray appends to a theme prefix, e.g. "dots/" + "red" gives
     * "dots/red".
     */
    private static final String RED = "red";
    private static final String GREEN = "green";
    private static final String BLUE = "blue";
    private static final String YELLOW = "yellow";
    private static final String PINK = "pink";

    /**
     * One array per colour and theme, each allocated and filled in loadAssetsFromAtlas; the theme
     * prefix passed to fillArray decides which images land in each set.
     */
    public static TextureRegion[] redBox;
    public static TextureRegion[] greenBox;
    public static TextureRegion[] blueBox;
    public static TextureRegion[] yellowBox;
    public static TextureRegion[] pinkBox;

    public static TextureRegion[] redHeart;
    public static TextureRegion[] greenHeart;
    public static TextureRegion[] blueHeart;
    public static TextureRegion[] yellowHeart;
    public static TextureRegion[] pinkHeart;

    public static TextureRegion[] redSquare;
    public static TextureRegion[] greenSquare;
    public static TextureRegion[] blueSquare;
    public static TextureRegion[] yellowSquare;
    public static TextureRegion[] pinkSquare;

    public static TextureRegion[] redDots;
    public static TextureRegion[] greenDots;
    public static TextureRegion[] blueDots;
    public static TextureRegion[] yellowDots;
    public static TextureRegion[] pinkDots;

    public static TextureRegion redConnector;
    public static TextureRegion blueConnector;
    public static TextureRegion greenConnector;
    public static TextureRegion yellowConnector;
    public static TextureRegion pinkConnector;

    @Override
    public void loadAllTextures() {
    }

    /**
     * Bold fonts come from one generator and regular ones from another, and each generator is
     * disposed only after every font it yields has been generated, since generateFont needs it
     * open. Sizes are resolved through getFontSize at this moment, so pixelsPerUnit must already
     * hold its final value when this runs; changing it later does not resize fonts that already
     * exist.
     */
    public static void loadFonts() {

        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/century-gothic-bold.ttf"));
        font30Bold = createFont(boldGenerator, SETTINGS_LABEL_FONT_SIZE);
        font28Bold = createFont(boldGenerator, SETTINGS_SMALL_LABEL_FONT_SIZE);
        boldGenerator.dispose();
        FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/century-gothic.ttf"));
        font60 = createFont(regularGenerator, LARGE_TEXT_FONT_SIZE);
        font48 = createFont(regularGenerator, TEXT_FONT_SIZE);
        font52 = createFont(regularGenerator, MEDIUM_TEXT_FONT_SIZE);
        font36 = createFont(regularGenerator, CHALLENGE_TEXT_FONT_SIZE);
        font32 = createFont(regularGenerator, TARGET_FONT_SIZE);
        font28 = createFont(regularGenerator, SETTINGS_SMALL_LABEL_FONT_SIZE);
        fontTitle = createFont(regularGenerator, TITLE_FONT_SIZE);
        regularGenerator.dispose();
    }

    /**
     * Builds a fresh parameter on each call: the size is scaled through getFontSize, the glyph set
     * is the library's default characters minus their first one, and linear min and mag filtering
     * smooths glyphs drawn at a non-native scale.
     */
    public static BitmapFont createFont(FreeTypeFontGenerator generator, int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = getFontSize(size);
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS.substring(1);
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(parameter);
    }

    /**
     * Scale the font size from the base of 80 pixels per unit to the current one.
     */
    public static int getFontSize(int targetSize) {
        // When pixelsPerUnit equals the target, the size is returned unchanged; otherwise it is
        // multiplied by pixelsPerUnit / target and rounded to the nearest int. For example, with
        // pixelsPerUnit 60 and a target of 80, a nominal 48 becomes round(0.75 * 48) = 36 and 30
        // becomes round(22.5) = 23. The float cast keeps the ratio fractional.
        if (AbstractAssets.pixelsPerUnit == Renderer.TARGET_PIXELS_PER_UNIT) {
            Log.showDebugInfo("Assets", "Using target size for font " + targetSize);
        } else {
            Log.showDebugInfo("Assets", "Font size " + Math.round((float) AbstractAssets.pixelsPerUnit / Renderer.TARGET_PIXELS_PER_UNIT * targetSize));
            targetSize = Math.round((float) AbstractAssets.pixelsPerUnit / Renderer.TARGET_PIXELS_PER_UNIT * targetSize);
        }
        return targetSize;
    }

    /**
     * Shared by every draw helper. The colour is set on each call because a BitmapFont keeps its
     * last colour, so a helper would otherwise inherit whatever the previous caller used. Integer
     * positions snap glyphs to whole pixels, and the final true wraps the text within width,
     * aligned by align inside that width.
     */
    public static void drawFont(BitmapFont font, Color color, int align, Batch batch, String text, float x,
                                float y, float width) {
        font.setColor(color);
        font.setUseIntegerPositions(true);
        font.draw(batch, text, x, y, width, align, true);
    }

    /**
     * Most wrappers draw black centred text; the Left variants differ only in left alignment
     * within the same width.
     */
    public static void drawFont60(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font60, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawTitle(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.fontTitle, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawFont48(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font48, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawFont36(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font36, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawFont36Left(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font36, Color.BLACK, Align.left, batch, text, x, y, width);
    }

    public static void drawFont32(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font32, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawFont32Left(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font32, Color.BLACK, Align.left, batch, text, x, y, width);
    }

    public static void drawFont52(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font52, Color.BLACK, Align.center, batch, text, x, y, width);
    }

    public static void drawFont30BoldLeft(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font30Bold, Color.BLACK, Align.left, batch, text, x, y, width);
    }

    public static void drawFont48Left(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font48, Color.BLACK, Align.left, batch, text, x, y, width);
    }

    public static void drawFont52Left(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font52, Color.BLACK, Align.left, batch, text, x, y, width);
    }

    /**
     * Dark grey and centred, using the regular 28 font rather than the bold one.
     */
    public static void drawFont28(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font28, Color.DARK_GRAY, Align.center, batch, text, x, y, width);
    }

    /**
     * Both white helpers draw from the bold fonts, font30Bold here and font28Bold below, although
     * their names do not say bold.
     */
    public static void drawFont30White(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font30Bold, Color.WHITE, Align.center, batch, text, x, y, width);
    }

    public static void drawFont28White(Batch batch, String text, float x, float y, float width) {
        drawFont(Assets.font28Bold, Color.WHITE, Align.center, batch, text, x, y, width);
    }

    /**
     * Assigns every image field by name through the inherited loadTextureRegion, then logs its own
     * duration, and that duration plus prevTime, which the caller passes as time already spent
     * loading earlier. Single regions load directly. The box, heart, square and dot sets each
     * allocate five one-slot arrays first, because fillArray writes into the arrays it receives
     * rather than creating them.
     */
    public static void loadAssetsFromAtlas(long prevTime) {
        Log.showDebugInfo("Assets", "Loading graphics ... ");
        long start = System.currentTimeMillis();

        resumeButton = loadTextureRegion("resume");
        stopButton = loadTextureRegion("stop");
        rateButton = loadTextureRegion("rate");
        notNowButton = loadTextureRegion("not_now");
        okButton = loadTextureRegion("ok");
        gotItButton = loadTextureRegion("got_it");
        thanksButton = loadTextureRegion("thanks");

        conservativeButton = loadTextureRegion("conservative");
        agressiveButton = loadTextureRegion("agressive");

        removeOne = loadTextureRegion("remove_one");
        removeAll = loadTextureRegion("remove_all");
        disabledPowerUp = loadTextureRegion("disabled_power_up");
        clock = loadTextureRegion("clock");
        plus = loadTextureRegion("plus");
        three = loadTextureRegion("three");
        five = loadTextureRegion("five");
        seven = loadTextureRegion("seven");
        nine = loadTextureRegion("nine");
        twelve = loadTextureRegion("twelve");

        crown = loadTextureRegion("crown");

        scoreRank = loadTextureRegion("score_rank");
        scoreValue = loadTextureRegion("score_value");

        playMenuButton = loadTextureRegion("play");
        challengeMenuButton = loadTextureRegion("challenge");
        scoresMenuButton = loadTextureRegion("scores");
        settingsMenuButton = loadTextureRegion("settings");

        disabledAward = loadTextureRegion("disabled_award");

        line = loadTextureRegion("line");

        pink = loadTextureRegion("pink_square");
        darkPink = loadTextureRegion("dark_pink_square");

        // The arrays must exist before fillArray runs. Its parameter order is red, green, blue,
        // yellow, pink, and each call below follows that order even though the allocation lines
        // list blue before green.
        redBox = new TextureRegion[BOX_ARRAY_SIZE];
        blueBox = new TextureRegion[BOX_ARRAY_SIZE];
        greenBox = new TextureRegion[BOX_ARRAY_SIZE];
        yellowBox = new TextureRegion[BOX_ARRAY_SIZE];
        pinkBox = new TextureRegion[BOX_ARRAY_SIZE];
        fillArray(redBox, greenBox, blueBox, yellowBox, pinkBox, "shiny_boxes/");

        redHeart = new TextureRegion[BOX_ARRAY_SIZE];
        blueHeart = new TextureRegion[BOX_ARRAY_SIZE];
        greenHeart = new TextureRegion[BOX_ARRAY_SIZE];
        yellowHeart = new TextureRegion[BOX_ARRAY_SIZE];
        pinkHeart = new TextureRegion[BOX_ARRAY_SIZE];
        fillArray(redHeart, greenHeart, blueHeart, yellowHeart, pinkHeart, "hearts/");

        redSquare = new TextureRegion[BOX_ARRAY_SIZE];
        blueSquare = new TextureRegion[BOX_ARRAY_SIZE];
        greenSquare = new TextureRegion[BOX_ARRAY_SIZE];
        yellowSquare = new TextureRegion[BOX_ARRAY_SIZE];
        pinkSquare = new TextureRegion[BOX_ARRAY_SIZE];
        fillArray(redSquare, greenSquare, blueSquare, yellowSquare, pinkSquare, "simple_boxes/");

        redDots = new TextureRegion[BOX_ARRAY_SIZE];
        blueDots = new TextureRegion[BOX_ARRAY_SIZE];
        greenDots = new TextureRegion[BOX_ARRAY_SIZE];
        yellowDots = new TextureRegion[BOX_ARRAY_SIZE];
        pinkDots = new TextureRegion[BOX_ARRAY_SIZE];
        fillArray(redDots, greenDots, blueDots, yellowDots, pinkDots, "dots/");

        redConnector = loadTextureRegion("red_connector");
        greenConnector = loadTextureRegion("green_connector");
        blueConnector = loadTextureRegion("blue_connector");
        yellowConnector = loadTextureRegion("yellow_connector");
        pinkConnector = loadTextureRegion("pink_connector");

        // Elapsed wall-clock milliseconds; the total adds prevTime, e.g. 120 ms here plus a
        // prevTime of 300 gives 420 ms.
        long end = System.currentTimeMillis();
        Log.showDebugInfo("Assets", "Assets from atlas loading time: " + (end - start) + " ms");
        Log.showDebugInfo("Assets", "Total loading time: " + (end - start + prevTime) + " ms");
    }

    /**
     * Loads slot 0 of each colour array from theme + colour name, e.g. theme "hearts/" gives
     * "hearts/red", "hearts/green" and so on. The theme is concatenated directly, so it has to
     * carry its own trailing separator.
     */
    public static void fillArray(TextureRegion[] red, TextureRegion[] green, TextureRegion[] blue, TextureRegion[] yellow,
                                 TextureRegion[] pink, String theme) {

        StringBuilder builder = new StringBuilder();

        red[0] = loadTextureRegion(builder.append(theme).append(RED).toString());
        // Resetting the builder between names is required; without it the second lookup would be
        // "hearts/redhearts/green".
        builder.setLength(0);
        green[0] = loadTextureRegion(builder.append(theme).append(GREEN).toString());
        builder.setLength(0);
        blue[0] = loadTextureRegion(builder.append(theme).append(BLUE).toString());
        builder.setLength(0);
        yellow[0] = loadTextureRegion(builder.append(theme).append(YELLOW).toString());
        builder.setLength(0);
        pink[0] = loadTextureRegion(builder.append(theme).append(PINK).toString());
        builder.setLength(0);
    }

}
