/*
 * Base class for a tappable image button that falls and bounces in through its parent class and
 * gives a short grow-then-shrink effect when touched. Subclasses supply click. touchDown marks the
 * press and starts the effect, update advances it over time, draw renders the scaled or normal
 * image, and touchUp calls click only when the press began on the button and ends inside it.
 */
package com.zenrora.connectboxes.objects;

import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public abstract class MenuButton extends FallingGameObject {
	private static final float SHRINK_TIME = 0.3f;
	private static final float GROW_TIME = 0.2f;
	private static final float TOUCH_EFFECT_TIME = 0.5f;
	private static final float FALL_SPEED = 7.0f;
	private static final float BOUNCE = 0.5f;
	
	private Vector2 largeSize;
	
	private float screenTime = 0.0f;

	private boolean isPressed;

	private boolean isTouchAnimating;
	private float touchOffsetX;
	private float touchOffsetY;
	private float touchWidth;
	private int touchWidthInt;
	
	private float touchHeight;
	private int touchHeightInt;
	
	public MenuButton(TextureRegion texture, Vector2 size, Vector2 largeSize, Vector2 pos) {
		this.texture = texture;
		this.size = size;
		this.largeSize = largeSize;
		// Copied, so when the button moves it never writes back into the caller's vector, such as
		// a shared static position constant.
		this.position = pos.cpy();
		speed = FALL_SPEED;
		bounce = BOUNCE;
	}
	
	public abstract void click();
	
	@Override
	public void resize(float pixelsInUnit) {
		super.resize(pixelsInUnit);
		// Copies the pixel width and height set by the inherited resize, so the effect restarts
		// from the current scale.
		touchWidth = width;
		touchHeight = height;
		touchWidthInt = width;
		touchHeightInt = height;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTouchAnimating) {
			batch.draw(texture, (int)(position.x*pixelsInUnit - touchOffsetX), (int)(position.y*pixelsInUnit - touchOffsetY), touchWidthInt, touchHeightInt);
		} else {
			batch.draw(texture, (int)(position.x*pixelsInUnit), (int)(position.y*pixelsInUnit), width, height);
		}
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		if (isTouchAnimating) {
			// Over TOUCH_EFFECT_TIME the image grows by the full gap between largeSize and size in
			// the first 0.2 s, then shrinks by the same amount over the remaining 0.3 s. With a
			// 1-unit gap at 100 px per unit it gains 100 px and then loses it.
			// initializeTouchAnimation then snaps it back to the exact size.
			screenTime += delta;
			if (screenTime < TOUCH_EFFECT_TIME) {
				if (screenTime < GROW_TIME) {
					touchWidth += (largeSize.x - size.x)*(delta/GROW_TIME)*pixelsInUnit;
					touchHeight += (largeSize.y - size.y)*(delta/GROW_TIME)*pixelsInUnit;
					updateOffSet();
				} else {
					touchWidth -= (largeSize.x - size.x)*(delta/SHRINK_TIME)*pixelsInUnit;
					touchHeight -= (largeSize.y - size.y)*(delta/SHRINK_TIME)*pixelsInUnit;
					updateOffSet();
				}
				
				
			} else {
				initializeTouchAnimation();
			}
		}
	}
	
	public void updateOffSet() {
		touchWidthInt = Math.round(touchWidth);
		touchHeightInt = Math.round(touchHeight);
		// Integer division splits the growth evenly on both sides so the image stays centred: 110
		// px drawn for a 100 px button gives an offset of 5.
		touchOffsetX = (touchWidthInt - width)/2;
    	touchOffsetY = (touchHeightInt - height)/2;
	}
	
	public void initializeTouchAnimation() {
		isTouchAnimating = false;
		touchWidth = width;
		touchWidthInt = width;
		touchHeight = height;
		touchHeightInt = height;
		screenTime = 0.0f;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Converts screen coordinates to world coordinates before the bounds test; returns true
		// only when the touch lands on the button.
		boolean touched = false;
		int worldX = BaseScreen.getWorldX(x);
		int worldY = BaseScreen.getWorldY(y);
		
        if (bounds.contains(worldX, worldY)) {
        	Log.showDebugInfo("MenuButton touchDown", "worldX: " + worldX + ", worldY " + worldY);
        	isPressed = true;
        	isTouchAnimating = true;
        	touched = true;
        }
        return touched;
	}

	@Override
	public void touchUp(int x, int y, int pointer, int button) {

		// A release outside the bounds only clears the press; the effect keeps running until it
		// ends by itself.
		if (isPressed) {
			isPressed = false;
			int worldX = BaseScreen.getWorldX(x);
			int worldY = BaseScreen.getWorldY(y);
			
			if (bounds.contains(worldX, worldY)) {
				Log.showDebugInfo("MenuButton touchUp", "worldX: " + worldX + ", worldY " + worldY);
	        	// without this line, touch animation start from default size, instead from last updated
	        	initializeTouchAnimation();
				click();
	        }
		}
	}
}
