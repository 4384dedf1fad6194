/*
 * Draws a labelled settings button that pulses when touched. touchDown starts the pulse, update
 * grows and then shrinks the drawn size each frame, and draw centres the enlarged square using
 * offsets from updateOffSet. A disabled button uses another texture and, on its first touch,
 * enables itself and fires the subclass's click. resize must run before any pulse because it seeds
 * the touch size from the pixel width.
 */
package com.zenrora.connectboxes;

import com.zenrora.connectboxes.objects.ObjectSize;
import com.zenrora.libgdxextension.AbstractGame;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public abstract class SettingsButton extends GameObject {
	private static final float TOUCH_EFFECT_TIME = 0.8f;
	
	private static final float GROW_TIME = 0.4f;
	private static final float SHRINK_TIME = 0.4f;
	
	private boolean isTouchAnimating;
	private float touchSize;
	private int touchSizeInt;
	private float screenTime = 0.0f;
	
	private final TextureRegion enabledTexture = Assets.darkPink;
	private final TextureRegion disabledTexture = Assets.pink;

	private float touchOffsetX;
	private float touchOffsetY;

	private final String text;

	private boolean isTwoLineLabel;
	private boolean isSmallLabel;
	private boolean isEnabled;

	public SettingsButton(String text, Vector2 pos, boolean isTwoLineLabel, boolean isSmallLabel,
	                      boolean isEnabled) {
		this.text = text;
		this.position = pos;
		this.isTwoLineLabel = isTwoLineLabel;
		this.isSmallLabel = isSmallLabel;
		this.isEnabled = isEnabled;
		this.size = ObjectSize.SETTINGS_BUTTON.getSize();

	}

	@Override
	public void resize(final float pixel_per_unit) {
		super.resize(pixel_per_unit);
		touchSize = width;
		// The touch size starts at the resting pixel width, and update grows it from here.
		touchSizeInt = width;
	}


	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		if (isEnabled) {
			if (isTouchAnimating) {
				// The offsets shift the enlarged square left and down so it stays centred on the
				// resting button.
				batch.draw(enabledTexture, position.x * pixelsInUnit - touchOffsetX, position.y
						* pixelsInUnit - touchOffsetY, touchSizeInt, touchSizeInt);
				drawLabel(batch);
			} else {
				batch.draw(enabledTexture, position.x * pixelsInUnit, position.y * pixelsInUnit,
						width, height);
				drawLabel(batch);
			}
		} else {
			batch.draw(disabledTexture, position.x * pixelsInUnit, position.y * pixelsInUnit,
					width, height);
			drawLabel(batch);
		}
	}
	
	private void drawLabel(final Batch batch) {
		if (isTwoLineLabel) {
			// Two-line labels are anchored higher, at 0.75 of the height rather than 0.6.
			drawColouredLabel(batch, position.y * pixelsInUnit + (height * 0.75f));
		} else {
			drawColouredLabel(batch, position.y * pixelsInUnit + (height * 0.6f));
		}
	}

	private void drawColouredLabel(final Batch batch, final float yPos) {
		if (isSmallLabel) {
			Assets.drawFont28White(batch, text, position.x * pixelsInUnit, yPos, width);
		} else {
			Assets.drawFont30White(batch, text, position.x * pixelsInUnit, yPos, width);
		}
	}

	public abstract void click();

	@Override
	public void update(final float deltaTime) {
		if (isTouchAnimating) {
			screenTime += deltaTime;
			if (screenTime < TOUCH_EFFECT_TIME) {
				// For the first 0.4 s the size grows in steps proportional to deltaTime, adding
				// (large width − normal width) × pixelsInUnit in total. It then shrinks by the
				// same rate until 0.8 s, ending roughly back at the start.
				if (screenTime < GROW_TIME) {
					touchSize += (ObjectSize.SETTINGS_BUTTON_LARGE.getWidth() - size.x)
							* ((deltaTime / GROW_TIME)) * pixelsInUnit;
					updateOffSet();
				} else {
					touchSize -= (ObjectSize.SETTINGS_BUTTON_LARGE.getWidth() - size.x)
							* ((deltaTime / SHRINK_TIME)) * pixelsInUnit;
					updateOffSet();
				}
			} else {
				// Past 0.8 s the pulse ends and every value resets to the resting size, which
				// clears any drift left by frame-sized steps.
				initializeTouchAnimation();
			}
		}
	}

	public void updateOffSet() {
		touchSizeInt = Math.round(touchSize);
		// This is integer division: a width of 100 and a touch size of 121 give an offset of 10 on
		// each side.
		touchOffsetX = (touchSizeInt - width) / 2;
		touchOffsetY = (touchSizeInt - height) / 2;
	}

	public void initializeTouchAnimation() {
		isTouchAnimating = false;
		touchSize = width;
		touchSizeInt = width;
		screenTime = 0.0f;
	}

	@Override
	public boolean touchDown(final int x, final int y, final int pointer, final int button) {
		final int worldX = BaseScreen.getWorldX(x);
		final int worldY = BaseScreen.getWorldY(y);
		if (bounds.contains(worldX, worldY)) {
			if (AbstractGame.DEBUG_MODE) {
				Gdx.app.log("SettingsButton touchDown", "worldX: " + worldX + ", worldY " + worldY);
			}
			// Only the change from disabled to enabled fires click; touching an enabled button
			// again just animates it.
			if (!isEnabled) {
				isEnabled = true;
				click();
			}
			isTouchAnimating = true;
			// Returning true marks the touch as handled.
			return true;
		}
		return false;
	}

	public String getText() {
		return text;
	}
	
	public void setEnabled(final boolean isEnabled) {
		this.isEnabled = isEnabled;
		// Changing state cancels any running pulse and restores the resting size.
		isTouchAnimating = false;
		initializeTouchAnimation();
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
