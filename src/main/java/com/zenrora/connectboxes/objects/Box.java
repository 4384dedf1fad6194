/*
 * A colored board box that can fall through FallingGameObject and plays a touch pulse: over one
 * second it grows toward the LARGE_BOX width and shrinks back, centered on its normal spot. resize
 * turns the unit size into pixels, builds padded touch bounds and picks the texture, so it must
 * run before draw or any touch test. touchDown and the two-argument touchDragged report a hit only
 * for a visible box that is not falling and lies inside the padded bounds, and a hit starts the
 * pulse. disableBox hides the box and clears its animation and fall state, and enableBox shows it
 * again.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.connectboxes.Assets;
import com.zenrora.libgdxextension.AbstractGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Box extends FallingGameObject {
	
	public static final int SIZE_L = 80;
	public static final int SIZE_M = 68;
	public static final int SIZE_S = 48;
	
	private static final boolean TOUCH_EFFECT_ENABLED = true;
	private static final float TOUCH_EFFECT_TIME = 1f;
	private static final float GROW_TIME = 0.5f;
	private static final float SHRINK_TIME = 0.5f;
	public static final float BOUNDS_PADDING = 0.25f;
	private static final float MAX_VISIBLE_Y = 12f;
	
	private float screenTime = 0f;
	
	private BoxColor color;
	
	private boolean isTouchAnimating;
	private float touchSize;
	private int touchSizeInt;
	private float touchOffsetX;
	private float touchOffsetY;
	
	public Box(BoxColor color) {
		size = ObjectSize.BOX.getSize();
		this.color = color;
		isVisible = true;
		isUsingMaxY = true;
		maxVisibleY = MAX_VISIBLE_Y;
		boundsPadding = BOUNDS_PADDING;
	}
	
	public Box(BoxColor color, Vector2 pos) {
		this(color);
		// Stores the given vector itself, so later changes to that vector move the box.
		position = pos;
	}
	
	@Override
	public void resize(float pixelsInUnit) {
		width = (int) (size.x * pixelsInUnit);
		height = (int) (size.y * pixelsInUnit);
		// Bounds reach BOUNDS_PADDING units past each side; e.g. at 40 pixels per unit a 60-pixel
		// box gets bounds starting 10 pixels further left and down, 80 pixels wide.
		bounds = new Rectangle((position.x - BOUNDS_PADDING) * pixelsInUnit, (position.y - BOUNDS_PADDING) * pixelsInUnit, width + BOUNDS_PADDING * pixelsInUnit * 2f, height + BOUNDS_PADDING * pixelsInUnit * 2f);
		this.pixelsInUnit = pixelsInUnit;
		texture = color.getBestTexture(width);
		// Resets the pulse to the new pixel width so a running animation does not keep a size from
		// the old scale.
		initializeTouchAnimation();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isVisible) {
			if (isTouchAnimating) {
				// During the pulse the sprite is drawn at touchSizeInt and shifted back by the
				// offsets so it grows around the box's center.
				batch.draw(color.getBestTexture(touchSizeInt), (int) ((position.x * pixelsInUnit) - touchOffsetX), (int) ((position.y * pixelsInUnit) - touchOffsetY), touchSizeInt, touchSizeInt);
			} else {
				batch.draw(texture, (int) (position.x * pixelsInUnit), (int) (position.y * pixelsInUnit), width, height);
			}
		}
	}
	
	public void drawLines(Batch batch) {
		// Draws 1-pixel-wide lines along the left and right edges of the padded bounds.
		batch.draw(Assets.line, bounds.x, bounds.y, 1f, bounds.height);
		batch.draw(Assets.line, bounds.x + bounds.width, bounds.y, 1f, bounds.height);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		if (isTouchAnimating && TOUCH_EFFECT_ENABLED) {
			screenTime += delta; 
			// The first GROW_TIME seconds grow and the rest of TOUCH_EFFECT_TIME shrinks, each by
			// (LARGE_BOX width − size.x) units in total; e.g. a 0.2-unit difference at 50 pixels
			// per unit adds 10 pixels by 0.5 s and removes them by 1 s.
			if (screenTime < TOUCH_EFFECT_TIME) {
				if (screenTime < GROW_TIME) {
					touchSize += (ObjectSize.LARGE_BOX.getWidth() - size.x) * (delta / GROW_TIME) * pixelsInUnit;
					updateOffSet();
				} else {
					touchSize -= (ObjectSize.LARGE_BOX.getWidth() - size.x) * (delta / SHRINK_TIME) * pixelsInUnit;
					updateOffSet();
				}
			} else {
				// Once TOUCH_EFFECT_TIME has passed, the pulse stops and its size and timer return
				// to rest.
				initializeTouchAnimation();
			}
		}
	}
	
	public void updateOffSet() {
		touchSizeInt = Math.round(touchSize);
		// Integer division: 11 extra pixels give an offset of 5, so the odd pixel of growth lands
		// on the right and top.
		touchOffsetX = (touchSizeInt - width) / 2;
		touchOffsetY = (touchSizeInt - height) / 2;
	}
	
	public void initializeTouchAnimation() {
		isTouchAnimating = false;
		touchSize = width;
		touchSizeInt = width;
		screenTime = 0f;
	}
	
	public boolean hasSameColor(Box box) {
		// Compares enum constants by identity.
		return color == box.getBoxColor();
	}
	
	public void touch() {
		if (TOUCH_EFFECT_ENABLED) {
			isTouchAnimating = true;
		}
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean isTouched = true;
		// Hidden or falling boxes never count as touched.
		if (isVisible && !isFalling && bounds.contains(x, y)) {
			if (TOUCH_EFFECT_ENABLED) {
				isTouchAnimating = true;
			}
		} else {
			isTouched = false;
		}
		
		return isTouched;
	}
	
	@Override
	public void touchUp(int x, int y, int pointer, int button) {}
	
	/**
	 * Empty; the two-argument touchDragged below does the hit test.
	 */
	@Override
	public void touchDragged(int x, int y, int pointer) {}
	
	public boolean touchDragged(int x, int y) {
		boolean isTouched = true;
		if (isVisible && !isFalling && bounds.contains(x, y)) {
			if (TOUCH_EFFECT_ENABLED) {
				isTouchAnimating = true;
			}
		} else {
			isTouched = false;
		}
		
		return isTouched;
	}
	
	/**
	 * Logs fall details only in debug mode; isAlreadyFalling changes only the log title.
	 */
	public void showFallInfo(float fallDistance, boolean isAlreadyFalling) {
		if (AbstractGame.DEBUG_MODE) {
			String title;
			if (isAlreadyFalling) {
				title = "Box already fall";
			} else {
				title = "Box fall";
			}
			Gdx.app.log(title, color.toString() + ", fallDistance: " + fallDistance);
			Gdx.app.log(title, "color: " + color.toString() + ", pos.y: " + position.y);
			Gdx.app.log(title, "color: " + color.toString() + ", fallpos: " + fallPosition);
		}
	}
	
	public void enableBox() {
		isVisible = true;
	}
	
	// resets all animation and fall state
	public void disableBox() {
		isVisible = false;
		isFalling = false;
		isTouchAnimating = false;
		isBouncingDown = false;
		isBouncingUp = false;
		touchSize = width;
		touchSizeInt = width;
		screenTime = 0f;
		bounceDistance = 0f;
		fallPosition = 0f;
		totalFallDistance = 0f;
	}
	
	public boolean isActive() {
		return isVisible;
	}
	
	public BoxColor getBoxColor() {
		return color;
	}
	
}
