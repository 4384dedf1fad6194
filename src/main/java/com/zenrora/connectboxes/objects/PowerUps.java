/*
 * Holds a round's two power-ups, remove one box and remove every box of one colour (expand mode),
 * as buttons at the bottom of the board. Touching a button arms its mode; Playground reads the
 * mode on its next box touch, acts on it, and clears it through the setters. While a mode is
 * armed, the buttons give way to helper text worded for the current theme. initialize resets usage
 * for each round and must run before draw, and resize before touchDown, since the hit rectangles
 * are built there.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.connectboxes.Properties;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class PowerUps extends GameObject {
	private static final Vector2 REMOVE_ONE_LOC = new Vector2(2f, 0.4f);
	private static final Vector2 REMOVE_ALL_LOC = new Vector2(7f, 0.4f);
	private static final Vector2 HELPER_TEXT_LOC = new Vector2(1f, 1.8f);
	/**
	 * Read from the settings in initialize; when false, nothing is drawn and touches are ignored.
	 */
	private boolean isEnabled;
	private boolean isExpandMode;
	private boolean isRemoveMode;
	/**
	 * Stay true until the next initialize, so each power-up can be armed once per round and is
	 * drawn with the disabled overlay afterwards.
	 */
	private boolean hasUsedExpandMode;
	private boolean hasUsedRemoveMode;
	private Rectangle removeOneBounds;
	private Rectangle removeAllBounds;
	private Theme theme;

	public void initialize() {
		theme = Properties.getInstance().getTheme();
		isEnabled = Properties.getInstance().isPowerUpEnabled();
		isRemoveMode = false;
		isExpandMode = false;
		hasUsedExpandMode = false;
		hasUsedRemoveMode = false;
	}

	@Override
	public void resize(float pixelsInUnit) {
		this.pixelsInUnit = pixelsInUnit;
		removeOneBounds = new Rectangle(REMOVE_ONE_LOC.x * pixelsInUnit, REMOVE_ONE_LOC.y * pixelsInUnit,
				ObjectSize.HELPERS.getWidth() * pixelsInUnit, ObjectSize.HELPERS.getHeight() * pixelsInUnit);
		removeAllBounds = new Rectangle(REMOVE_ALL_LOC.x * pixelsInUnit, REMOVE_ALL_LOC.y * pixelsInUnit,
				ObjectSize.HELPERS.getWidth() * pixelsInUnit, ObjectSize.HELPERS.getHeight() * pixelsInUnit);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isEnabled) {
			if(!isRemoveMode && !isExpandMode) {
				// Drawing positions and sizes are truncated to whole pixels, while the hit
				// rectangles keep the unrounded values.
				batch.draw(Assets.removeOne, (int) (REMOVE_ONE_LOC.x * pixelsInUnit), (int) (REMOVE_ONE_LOC.y * pixelsInUnit),
						(int) (ObjectSize.HELPERS.getWidth() * pixelsInUnit), (int) (ObjectSize.HELPERS.getHeight() * pixelsInUnit));
				if(hasUsedRemoveMode) {
					batch.draw(Assets.disabledPowerUp, (int) (REMOVE_ONE_LOC.x * pixelsInUnit), (int) (REMOVE_ONE_LOC.y * pixelsInUnit),
							(int) (ObjectSize.HELPERS.getWidth() * pixelsInUnit), (int) (ObjectSize.HELPERS.getHeight() * pixelsInUnit));
				}
				batch.draw(Assets.removeAll, (int) (REMOVE_ALL_LOC.x * pixelsInUnit), (int) (REMOVE_ALL_LOC.y * pixelsInUnit),
						(int) (ObjectSize.HELPERS.getWidth() * pixelsInUnit), (int) (ObjectSize.HELPERS.getHeight() * pixelsInUnit));
				if(hasUsedExpandMode) {
					batch.draw(Assets.disabledPowerUp, (int) (REMOVE_ALL_LOC.x * pixelsInUnit), (int) (REMOVE_ALL_LOC.y * pixelsInUnit),
							(int) (ObjectSize.HELPERS.getWidth() * pixelsInUnit), (int) (ObjectSize.HELPERS.getHeight() * pixelsInUnit));
				}
			} else {
				showHelpersText(batch);
			}
		}
	}

	public void showHelpersText(Batch batch) {
		if(isRemoveMode) {
			Assets.drawFont36(batch, "SELECT A " + getObjectType() + " TO REMOVE IT", HELPER_TEXT_LOC.x * pixelsInUnit,
					HELPER_TEXT_LOC.y * pixelsInUnit, pixelsInUnit * 8f);
		} else if(isExpandMode) {
			Assets.drawFont36(batch, "SELECT A " + getObjectType() + " TO REMOVE ALL " + getObjectTypePlural()
					+ " OF THAT COLOR", HELPER_TEXT_LOC.x * pixelsInUnit, HELPER_TEXT_LOC.y * pixelsInUnit, pixelsInUnit * 8f);
		}

	}

	public String getObjectType() {
		// DOTS and HEARTS get their own word; any other theme, including null, reads as BOX.
		return theme == Theme.DOTS ? "DOT" : theme == Theme.HEARTS ? "HEART" : "BOX";
	}

	public String getObjectTypePlural() {
		return theme == Theme.DOTS ? "DOTS" : theme == Theme.HEARTS ? "HEARTS" : "BOXES";
	}

	@Override
	public void update(float delta) {

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(isEnabled) {
			int worldX = BaseScreen.getWorldX(screenX);
			int worldY = BaseScreen.getWorldY(screenY);
			if(removeOneBounds.contains(worldX, worldY)) {
				// A touch on a used button does nothing, and because of the else-if the remove
				// button is tested first.
				if(!hasUsedRemoveMode) {
					isRemoveMode = true;
					hasUsedRemoveMode = true;
				}
			} else if(removeAllBounds.contains(worldX, worldY)) {
				if(!hasUsedExpandMode) {
					isExpandMode = true;
					hasUsedExpandMode = true;
				}
			}
		}
		// Always false, so Playground still goes on to check the extra-time clock for the same
		// touch.
		return false;
	}

	@Override
	public void touchUp(int screenX, int screenY, int pointer, int button) {

	}

	public boolean isExpandMode() {
		return isExpandMode;
	}

	public void setExpandMode(boolean isExpandMode) {
		this.isExpandMode = isExpandMode;
	}

	public boolean isRemoveMode() {
		return isRemoveMode;
	}

	public void setRemoveMode(boolean isRemoveMode) {
		this.isRemoveMode = isRemoveMode;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

}
