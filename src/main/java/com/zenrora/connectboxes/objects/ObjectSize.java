package com.zenrora.connectboxes.objects;

import com.badlogic.gdx.math.Vector2;

/**
 * Fixed sizes of the game's sprites and buttons, given in world units as width and height.
 */
public enum ObjectSize {
	BOX(0.85f, 0.85f),
	LARGE_BOX(1.0f, 1.0f),
	CONNECTOR(0.1875f, 1.45f),
	LINE(8.9375f, 0.05f),
	HELPERS(1.0f, 1.0f),
	PLUS(0.4f, 0.4f),
	THREE(0.5125f, 0.7875f),
	FIVE(0.5125f, 0.775f),
	SEVEN(0.5f, 0.7625f),
	NINE(0.5125f, 0.7875f),
	TWELVE(1.0625f, 0.775f),
	DISABLED_AWARD(6.0f, 0.8f),
	CROWN(1.175f, 0.8125f),
	CLOCK(1.0f, 1.0f),
	MENU_BUTTON(5.0875f, 1.8125f),
	MENU_SETTINGS_BUTTON(3.95f, 1.4125f),
	MENU_BUTTON_LARGE(5.59625f, 1.99375f),
	MENU_BUTTON_SMALL(4.075f, 1.8125f),
	MENU_SETTINGS_BUTTON_LARGE(4.345f, 1.55375f),
	SCORE_RANK(0.85f, 0.85f),
	SCORE_VALUE(3.55f, 0.85f),
	SETTINGS_BUTTON(1.625f, 1.625f),
	SETTINGS_BUTTON_LARGE(1.9f, 1.9f);
	
	
	private final float width;
	private final float height;
	private final Vector2 size;
	
	private ObjectSize(float width, float height) {
		this.width = width;
		this.height = height;
		// getSize hands every caller this same Vector2. MenuButton keeps it without copying, so
		// changing it would change every user of that entry.
		this.size = new Vector2(width, height);
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getHeight() {
		return height;
	}
	
	public Vector2 getSize() {
		return size;
	}
}
