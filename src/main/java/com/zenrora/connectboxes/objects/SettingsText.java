/*
 * Draws the fixed headings and help lines of a settings screen in three sections (theme, animation
 * speed, bounce), with a separator line above the last two, plus an OK button whose click returns
 * to the main menu. resize turns the unit constants into whole-pixel sizes and sets pixelsInUnit,
 * which draw uses for every position, so resize has to run before the first draw. update and touch
 * events go only to the OK button.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.ConnectBoxes;
import com.zenrora.libgdxextension.objects.GameObject;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class SettingsText extends GameObject {
    private static final float TEXT_WIDTH = 8f;
    public static final Vector2 OK_POS = new Vector2(3.0f, 0.25f);
    /**
     * Read once, when the class loads, from ObjectSize.LINE.
     */
    private static final Vector2 LINE_SIZE = ObjectSize.LINE.getSize();
    private static final Vector2 THEME_TITLE_LOC = new Vector2(1f, 15.7f);
    private static final Vector2 THEME_TEXT_LOC = new Vector2(1f, 14.9f);
    /**
     * Each separator sits half a unit above its section title: 11.5 against 11 here, 6.8 against
     * 6.3 for bounce.
     */
    private static final Vector2 SPEED_LINE_LOC = new Vector2(0.53125f, 11.5f);
    private static final Vector2 SPEED_TITLE_LOC = new Vector2(1f, 11f);
    private static final Vector2 SPEED_TEXT_LOC = new Vector2(1f, 10.2f);
    private static final Vector2 BOUNCE_LINE_LOC = new Vector2(0.53125f, 6.8f);
    private static final Vector2 BOUNCE_TITLE_LOC = new Vector2(1f, 6.3f);
    private static final Vector2 BOUNCE_TEXT_LOC = new Vector2(1f, 5.5f);

    //Units
    private int textWidth, lineWidth, lineHeight;

    //Buttons
    private MenuButton okButton;

    public SettingsText(final ConnectBoxes game) {
        okButton = new MenuButton(Assets.okButton, ObjectSize.MENU_BUTTON_SMALL.getSize(),
                ObjectSize.MENU_BUTTON_SMALL.getSize(), OK_POS) {
            @Override
            public void click() {
                game.goToMainMenu();
            }
        };
    }

    @Override
    public void resize(float pixelsInUnit) {
        // The casts cut sizes to whole pixels; at 45.5 pixels per unit the text width is 364, not
        // 364.0 exactly rounded.
        textWidth = (int) (TEXT_WIDTH * pixelsInUnit);
        lineWidth = (int) (LINE_SIZE.x * pixelsInUnit);
        lineHeight = (int) (LINE_SIZE.y * pixelsInUnit);
        this.pixelsInUnit = pixelsInUnit;

        okButton.resize(pixelsInUnit);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Assets.drawFont52(batch, "THEME", THEME_TITLE_LOC.x * pixelsInUnit, THEME_TITLE_LOC.y * pixelsInUnit,
                textWidth);
        Assets.drawFont28(batch, "SELECT YOUR THEME", THEME_TEXT_LOC.x * pixelsInUnit, THEME_TEXT_LOC.y * pixelsInUnit,
                textWidth);
        batch.draw(Assets.line, SPEED_LINE_LOC.x * pixelsInUnit, SPEED_LINE_LOC.y * pixelsInUnit, lineWidth, lineHeight);
        Assets.drawFont52(batch, "ANIMATION SPEED", SPEED_TITLE_LOC.x * pixelsInUnit, SPEED_TITLE_LOC.y * pixelsInUnit,
                textWidth);
        Assets.drawFont28(batch, "CHANGE THE SPEED OF FALLING OBJECTS", SPEED_TEXT_LOC.x * pixelsInUnit,
                SPEED_TEXT_LOC.y * pixelsInUnit, textWidth);
        batch.draw(Assets.line, BOUNCE_LINE_LOC.x * pixelsInUnit, BOUNCE_LINE_LOC.y * pixelsInUnit, lineWidth, lineHeight);
        Assets.drawFont52(batch, "BOUNCE", BOUNCE_TITLE_LOC.x * pixelsInUnit, BOUNCE_TITLE_LOC.y * pixelsInUnit,
                textWidth);
        Assets.drawFont28(batch, "SELECT THE BOUNCINESS OF FALLING OBJECTS", BOUNCE_TEXT_LOC.x * pixelsInUnit,
                BOUNCE_TEXT_LOC.y * pixelsInUnit, textWidth);

        okButton.draw(batch, parentAlpha);
    }

    @Override
    public void update(float deltaTime) {
        okButton.update(deltaTime);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        okButton.touchDown(screenX, screenY, pointer, button);
        // Returns false in every case, after passing the touch on to the button.
        return false;
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        okButton.touchUp(screenX, screenY, pointer, button);
    }
}
